/*
 * Runs the launch screen. It fetches the banner and fullscreen ad switches under ads_access from
 * Firebase Realtime Database while a fade sequence plays. After 1500 ms the background fades out
 * and the logo fades in. AppConstants.delay after the fade-in ends, openNextScreen is called. The
 * fetch and the animation can finish in either order, and whichever finishes last opens
 * DashBoardActivity and finishes the splash. When no network is reported, the fetch is skipped and
 * counts as already done.
 */
package com.pelvinia.kidslearningkindergarten.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvinia.kidslearningkindergarten.R;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.core.AdType;
import app.core.AppConstants;
import app.core.UiUtils;

public class SplashActivity extends BaseActivity {

    private ImageView backgroundImage;
    private LinearLayout logoContainer;
    /**
     * Handshake between the config fetch and the splash animation: whichever finishes last opens
     * the dashboard. adsChecked means the fetch is done; pendingStart means the animation is done
     * and the dashboard is not open yet, so a fetch that reports twice opens it once.
     */
    private boolean adsChecked=false, pendingStart=false;


    private void fetchAdConfig(){

        // A separate thread only issues the request. Task listeners added without an executor run
        // on the main thread, so the flags and openNextScreen are handled there.
        final DatabaseReference database=  FirebaseDatabase.getInstance().getReference();

        Thread thread =new Thread(new Runnable() {
            @Override
            public void run() {
                database.child(AdType.ads_access.name())
                        .get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
                            @Override
                            public void onComplete(Task<DataSnapshot> task) {

                                try {
                                    // The switches are read only from a successful, non-null
                                    // snapshot. Any other outcome leaves the current AppConstants
                                    // values unchanged.
                                    if(task.isSuccessful()){
                                        if(task.getResult()!=null){
                                            // Both children must exist. If either is missing,
                                            // bannerAdsEnabled and fullscreenAdsEnabled keep
                                            // their current values.
                                            if(task.getResult().hasChild(AdType.banner.name())&&
                                                    task.getResult().hasChild(AdType.fullscreen.name())){
                                                 AppConstants.bannerAdsEnabled=task.getResult().child(AdType.banner.name()).getValue(Boolean.class);
                                                 AppConstants.fullscreenAdsEnabled=task.getResult().child(AdType.fullscreen.name()).getValue(Boolean.class);
                                            }
                                        }
                                    }
                                }catch (Exception e){
                                    UiUtils.logException(e);
                                }finally {

                                    // The finally block marks the check as done even when reading
                                    // the snapshot throws, so a malformed config cannot keep the
                                    // splash waiting forever.
                                    adsChecked=true;
                                    if (pendingStart)
                                        openNextScreen();
                                }

                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // A failed or cancelled request counts as a finished check, just
                                // like a success. The dashboard opens with whatever ad switch
                                // values AppConstants already holds.
                                adsChecked=true;
                                if (pendingStart)
                                    openNextScreen();
                            }
                        }).addOnCanceledListener(new OnCanceledListener() {
                            @Override
                            public void onCanceled() {
                                adsChecked=true;
                                if (pendingStart)
                                    openNextScreen();
                            }
                        });
            }
        });
        thread.start();

    }

    /**
     * If the check is done, this clears pendingStart and opens the dashboard. Otherwise it only
     * records that the animation is done. For example, if the animation ends first, pendingStart
     * becomes true and the later fetch callback opens the screen. If the fetch ends first,
     * adsChecked is already true and the animation's call opens it directly.
     */
    private void openNextScreen(){
        try{
            if(adsChecked) {
                pendingStart=false;
                pendingIntent=new Intent(SplashActivity.this, DashBoardActivity.class);
                startActivity(pendingIntent);
                finish();
            } else{
                pendingStart=true;
            }
        }catch (Exception e){
            UiUtils.logException(e);
        }

    }

    /*
check whether internet available to skip db request for ads info
 */
    private boolean isNetworkAvailable() {
        // Starts as true, so if the connectivity check throws, the device is treated as online and
        // the fetch is still attempted.
        boolean result = true;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            result = (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
        } catch (Exception e) {
            UiUtils.logException(e);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        backgroundImage = findViewById(R.id.ivSplashBackground);
        logoContainer = findViewById(R.id.llLogoContainer);

    }

    @Override
    public void onStartComplete() {

        if (firstLaunch) {
            firstLaunch = false;
            // The logo is hidden until the background fade-out starts.
            logoContainer.setVisibility(View.GONE);

            if (isNetworkAvailable()) {
                fetchAdConfig();
            } else {
                // With no network there is nothing to wait for, so the animation's final
                // openNextScreen call opens the dashboard directly.
                adsChecked = true;
            }

                try {

                    // Waits 1500 ms on the main looper before the fade sequence starts.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                            backgroundImage.startAnimation(animFadeOut);
                            animFadeOut.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // The logo becomes visible only at the moment the background
                                    // starts fading.
                                    logoContainer.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            // Fill-after keeps the background in its faded-out end state instead
                            // of snapping back.
                            animFadeOut.setFillAfter(true);

                            Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                            logoContainer.startAnimation(animFadeIn);
                            animFadeIn.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Holds the logo on screen for AppConstants.delay before
                                    // trying to open the dashboard.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            openNextScreen();
                                        }
                                    }, AppConstants.delay);

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                        }
                    }, 1500);

                } catch (Exception e) {
                    UiUtils.logException(e);
                }
            }
        }
}
