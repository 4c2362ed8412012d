/*
 * Carries one countdown update as public fields: whether it marks a tick or the finish, and the
 * milliseconds still left.
 */
package pt.cp.mobiapp.model.events;

public class TimerEvent {

    public boolean isFinish;
    public boolean isTick;
    public long millisUntilFinished;

    public TimerEvent(){

    }

    public TimerEvent(boolean isFinish, boolean isTick, long millisUntilFinished) {
        this.isFinish = isFinish;
        this.isTick = isTick;
        this.millisUntilFinished = millisUntilFinished;
    }
}
