package pt.cp.mobiapp.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row that opens and closes: its first child is the header, always shown, and its second child
 * the content, shown only while open. A tap on the header opens or closes it, unless the row is
 * disabled. With setPerformActionFirst(true) a tap runs the task instead (for example to load the
 * content), and the task decides when to show it.
 */
public class CustomExpandableLayout extends LinearLayout {

    public interface OnExpandListener {
        void onExpand();

        void onClose();
    }

    private View headerLayout;
    private View contentLayout;
    private boolean opened;
    private boolean performActionFirst;
    private Runnable task;
    private OnExpandListener listener;

    public CustomExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CustomExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerLayout = getChildAt(0);
        contentLayout = getChildAt(1);
        contentLayout.setVisibility(GONE);
        headerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (performActionFirst && task != null) {
                    task.run();
                } else if (isEnabled()) {
                    if (opened) {
                        hide();
                    } else {
                        expand(true);
                    }
                }
            }
        });
    }

    public View getHeaderLayout() {
        return headerLayout;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setListener(OnExpandListener listener) {
        this.listener = listener;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public void setPerformActionFirst(boolean performActionFirst) {
        this.performActionFirst = performActionFirst;
    }

    /**
     * Opens the row. The change is immediate whether animated or not.
     */
    public void expand(boolean animated) {
        opened = true;
        contentLayout.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onExpand();
        }
    }

    public void show(boolean animated) {
        expand(animated);
    }

    private void hide() {
        opened = false;
        contentLayout.setVisibility(GONE);
        if (listener != null) {
            listener.onClose();
        }
    }
}
