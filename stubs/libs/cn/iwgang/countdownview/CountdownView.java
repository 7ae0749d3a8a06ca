/*
 * Stand-in for the CountdownView library (cn.iwgang.countdownview): a text view that counts a
 * remaining time down to zero, shown as "d天HH:mm:ss", and tells its listener when it ends.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Here the view is a TextView whose text always takes the one format built in show(). The
 * library's CountdownView is a custom View that draws only the parts, separators and styles chosen
 * by its XML attributes.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context) {
        super(context);
        show(0);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        show(0);
    }

    /** Starts counting down from millis (a new start replaces a running one). */
    public void start(long millis) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (millis <= 0) {
            show(0);
            return;
        }
        show(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                timer = null;
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    private void show(long millis) {
        long seconds = (millis + 999) / 1000;
        long days = seconds / 86400;
        setText(String.format(Locale.ROOT, "%d天%02d:%02d:%02d",
                days, (seconds / 3600) % 24, (seconds / 60) % 60, seconds % 60));
    }
}
