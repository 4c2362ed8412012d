/*
 * Holds a time window as start and end strings plus an int type. getAll joins the three with
 * spaces, for example "08:00 10:00 1", while toString labels each part.
 */
package pt.cp.mobiapp.model.server;

public class TimeLimit
{
    private String startTime;
    private String endTime;
    private int limitType;

    public TimeLimit(){}

    public TimeLimit(String startTime, String endTime, int limitType){
        this.startTime = startTime;
        this.endTime = endTime;
        this.limitType = limitType;
    }

    public String getAll(){
        return startTime + " " + endTime + " " + limitType;
    }

    @Override
    public String toString()
    {
        return "StartTime: " + startTime + " EndTime: " + endTime + " LimitType: " + limitType;
    }
}
