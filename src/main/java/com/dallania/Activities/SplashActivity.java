/*
 * Shows the splash layout for 3000 ms while applying the saved font index, then starts
 * MainActivity with the flag that clears the back stack. The delayed start is posted on handler,
 * so that Back can cancel it.
 */
package com.dallania.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.dallania.Common.AppManager;
import com.dallania.Common.PrefManager;
import com.dallania.R;

public class SplashActivity extends AppCompatActivity
{
    private Activity mActivity = this;

    private AppManager manager;

    private final long sleepTime = 3000;

    /**
     * Holds the pending start of MainActivity, so that Back can cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        initActivity();

        addSplashWait();
    }

    @Override
    public void onBackPressed()
    {
        // Passing null removes every pending callback, so MainActivity does not open after the
        // user has left.
        handler.removeCallbacksAndMessages(null);
        manager.finishActivity();
    }

    private void initActivity()
    {
        manager = new AppManager(mActivity);
        manager.fontType.setFontType(findViewById(android.R.id.content));
        // The saved font index is applied here, before any other screen is shown.
        manager.updateFontSize(mActivity, PrefManager.getMyIntPref(mActivity, manager.KEY_FONT_INDEX));
    }

    private void addSplashWait()
    {
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                manager.startActivity(MainActivity.class, manager.START_ACTIVITY_WITH_CLEAR_BACK_STACK);
            }
        }, sleepTime);
    }
}
