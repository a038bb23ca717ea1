/*
 * A text view used as a resend countdown. startTimer notifies countStart, then runs a DownTimer
 * that ticks each second, disabling the view and showing seconds left; when time runs out the view
 * is re-enabled, countDoneCallBack fires and the text becomes the resend label. cancelTimer ends
 * early through the same finish path.
 */
package com.welmerel.bild.weight;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 计时 按钮
 */
public class CountDownButton extends AppCompatTextView {

    /**
     * Countdown length in milliseconds, 60 seconds by default; setCount only affects timers
     * started after it is called.
     */
    private long count = 60*1000;
    private DownTimer mDownTimer;
    private CountDoneCall countDoneCall;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setCountDoneCall(CountDoneCall countDoneCall) {
        this.countDoneCall = countDoneCall;
    }

    public void startTimer(){
        if(countDoneCall!=null)countDoneCall.countStart();
        mDownTimer = new DownTimer(count,1000);
        mDownTimer.start();
    }

    public void cancelTimer(){
        if(mDownTimer!=null){
            mDownTimer.cancel();
            // CountDownTimer.cancel does not call onFinish, so it is called by hand to re-enable
            // the view and notify the callback.
            mDownTimer.onFinish();
        }
    }

    public class DownTimer extends CountDownTimer{

        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            CountDownButton.this.setEnabled(false);
            // Integer division truncates: 59400 ms left shows as 59.
            CountDownButton.this.setText((millisUntilFinished/1000)+"S 后重发");
        }

        @Override
        public void onFinish() {
            CountDownButton.this.setEnabled(true);
            if(CountDownButton.this.countDoneCall!=null)CountDownButton.this.countDoneCall.countDoneCallBack();
            CountDownButton.this.setText("重新发送");
        }
    }

    public interface CountDoneCall{
        void countDoneCallBack();
        void countStart();
    }
}
