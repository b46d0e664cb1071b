/*
 * Runs one timed level of a multi-touch game in which the score depends on matching the number of
 * fingers on screen to the picture shown. onCreate shows a mission dialog, and its start button
 * launches a countdown of 41000 ms that ticks once a second. While it runs, every touch on the
 * picture goes to handleTouch: placing the nth finger adds n points when the nth of seven pictures
 * is shown and subtracts one otherwise, and lifting a finger picks a random picture through
 * uebergang. The fields counter, zahl, time, acount and dialogbox are shared by the touch handler,
 * the timers and the pause dialog. When a countdown ends, the score goes to ScoreLevel tagged
 * "level9" and the activity finishes; pausing cancels the timer, and resuming starts a new one
 * from the remaining time.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class LevelNine extends Activity implements OnTouchListener
{

    /**
     * Running score; a wrong touch subtracts one, so it can go below zero, and it is reset to 0
     * just before the activity finishes.
     */
    int counter =0;
    /**
     * Holds the mission dialog first and is replaced by the pause dialog in pauseButtonClick; the
     * exit, resume and restart handlers read this field, so they act on whichever dialog it holds
     * when clicked.
     */
    Dialog dialogbox;
    ImageView image;
    /**
     * Milliseconds left as of the last tick, rewritten each second; resuming after a pause starts
     * the new countdown from this value, e.g. a last tick of 17000 resumes with 17 seconds.
     */
    long time = 0;
    /**
     * Current countdown; it stays null until the start button is pressed, which onDestroy checks
     * before cancelling.
     */
    private CountDownTimer acount;
    /**
     * Request code sent with the score intent when the countdown finishes.
     */
    private static final int LEVEL9_ID=109;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The game layout supplies the seven finger dots, the score and timer labels and the
        // picture view used below.
        setContentView(R.layout.game);

        // One dot per possible finger; all seven start hidden and are only shown where a finger
        // lands.
        ImageView dot1 = (ImageView) findViewById(R.id.dot1);
        dot1.setVisibility(View.INVISIBLE);

        ImageView dot2 = (ImageView) findViewById(R.id.dot2);
        dot2.setVisibility(View.INVISIBLE);

        ImageView dot3 = (ImageView) findViewById(R.id.dot3);
        dot3.setVisibility(View.INVISIBLE);

        ImageView dot4 = (ImageView) findViewById(R.id.dot4);
        dot4.setVisibility(View.INVISIBLE);

        ImageView dot5 = (ImageView) findViewById(R.id.dot5);
        dot5.setVisibility(View.INVISIBLE);

        ImageView dot6 = (ImageView) findViewById(R.id.dot6);
        dot6.setVisibility(View.INVISIBLE);

        ImageView dot7 = (ImageView) findViewById(R.id.dot7);
        dot7.setVisibility(View.INVISIBLE);

        //Erstellung der Alertbox
        dialogbox = new Dialog(this);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogbox.setContentView(R.layout.exit_dialog_box);
        // Being cancelable lets the back key reach the cancel listener below instead of leaving
        // the dialog stuck.
        dialogbox.setCancelable(true);
        dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back on the mission dialog leaves the level, whose time has not started.
                finish();
            }
        });

        // Copies the activity window's attributes and widens them to full screen; they are applied
        // to the dialog once it is shown.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        TextView mission =(TextView) dialogbox.findViewById(R.id.titleMission);
        mission.setText("Mission 9:");

        TextView message =(TextView) dialogbox.findViewById(R.id.textMessage);
        message.setText("Get at least 35 Points");

        ImageButton button = (ImageButton) dialogbox.findViewById(R.id.startButton);

        button.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Integer division truncates the remaining milliseconds for display, e.g. 12999 ms
                // shows " 12".
                acount= new CountDownTimer(41000, 1000) {      // Timer


                    public void onTick(long millisUntilFinished) {
                        TextView text2 = (TextView)  findViewById(R.id.textTimer);
                        text2.setText(" " + millisUntilFinished / 1000);
                        // Kept so a later pause and resume can continue from this point rather
                        // than from the start.
                        time = millisUntilFinished;
                    }

                    public void onFinish() {

                        // The score and level tag travel to ScoreLevel; the counter is reset and
                        // this activity closes behind it.
                        Intent scores = new Intent(getApplicationContext(),
                                ScoreLevel.class);
                        scores.putExtra("score", counter);
                        scores.putExtra("activity", "level9"); // Wird in der nächsten Activity abgefragt
                        startActivityForResult(scores, LEVEL9_ID);


                        counter=0;

                        finish();
                    }
                }.start();

                // The dialog is dismissed only after the timer is running, so play and the
                // countdown begin together.
                dialogbox.dismiss();
            }
        });
        dialogbox.show();

        // Applying the full-screen attributes makes the dialog cover the whole level behind it.
        dialogbox.getWindow().setAttributes(lp);


        Drawable d = new ColorDrawable(Color.BLACK); // Zum das der Hintergrund dimmt
        // Alpha 130 out of 255 gives a roughly half-translucent black layer, dimming the level
        // behind the dialog.
        d.setAlpha(130);
        dialogbox.getWindow().setBackgroundDrawable(d);
        // Ende Dialogbox

        TextView text= (TextView) findViewById(R.id.textCounter);
        text.setText("0");

        final ImageView image = (ImageView) findViewById(R.id.picture_place);
        // The first picture is picture_one, which matches zahl starting at 0, so the first single
        // tap scores.
        image.setImageResource(R.drawable.picture_one);

        TextView timer= (TextView) findViewById(R.id.textTimer);
        // Initial timer label, shown until the first tick replaces it.
        timer.setText("30");

        //Setzt den OnTouchEvent auf dem View "picture_place" und ruft an einem Touchevent die Funktion handleTouch auf
        image.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true claims the gesture, so Android keeps sending the later
                // pointer-down, pointer-up and up events of the same touch to this listener.
                handleTouch(event);
                return true;
            }
        });

        // Vorbeirung für den Fadeeffekt
        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
                R.anim.fadeout);
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.fadein);

        // Set listeners on the FadeIn & FadeOut animations
        fadeOutAnimation.setAnimationListener(animationOutListener);
        fadeInAnimation.setAnimationListener(animationInListener);

        // Fade-out lasts 1000 ms and fade-in 400 ms with a 1000 ms start offset, so the fade-in
        // waits for the fade-out's length before it begins.
        fadeOutAnimation.setDuration(1000);
        fadeInAnimation.setDuration(400);
        fadeInAnimation.setStartOffset(1000);

        // Fill-after keeps each animation's final alpha on the view once it ends.
        fadeInAnimation.setFillAfter(true);
        fadeOutAnimation.setFillAfter(true);

    }

    /**
     * Touches reaching the activity's own listener are not consumed; scoring happens only through
     * the picture view's listener.
     */
    public boolean onTouch(View v, MotionEvent e) {
        return false;
    }

    // Listener für das Fade-Out
    Animation.AnimationListener animationOutListener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation a) {
        }

        public void onAnimationRepeat(Animation a) {
        }

        // Nothing happens when a fade ends; the picture is swapped in uebergang right after the
        // fade-out is started, not in this callback.
        public void onAnimationEnd(Animation a) {
        }
    };

    // Listener für das Fade-In
    Animation.AnimationListener animationInListener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation a) {
        }

        public void onAnimationRepeat(Animation a) {
        }

        public void onAnimationEnd(Animation a) {
        }
    };

    //Wertet die Touch-Events aus: je nach MaskedAction und Anzahl der aufgelegten Finger
    //wird der Zähler angepasst und beim Abheben eines Fingers ein neues Bild eingeblendet.
    public boolean handleTouch(MotionEvent event) {

        // The masked action tells a first finger apart from further fingers; the raw action still
        // carries the pointer index bits used below.
        final int action = event.getActionMasked();
        final int actionID = event.getAction();

        // Dient dem fadeeffekt
        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
                R.anim.fadeout);
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.fadein);

        fadeOutAnimation.setAnimationListener(animationOutListener);
        fadeInAnimation.setAnimationListener(animationInListener);



        final ImageView imageView = (ImageView) findViewById(R.id.picture_place);

        TextView text= (TextView) findViewById(R.id.textCounter);


        // Festlegen der Bilder die genommen werden sollen
        int[] bild = { R.drawable.picture_one, R.drawable.picture_two, R.drawable.picture_three, R.drawable.picture_four, R.drawable.picture_five, R.drawable.picture_six, R.drawable.picture_seven};

        // Extracts the index of the finger that changed, e.g. a raw action of 0x0105 gives (0x0105
        // & 0xff00) >> 8 = 1, the second pointer.
        final int pointerIndex = (actionID & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        event.getPointerId(pointerIndex);
        // During a pointer-down the count already includes the new finger, so placing a second
        // finger gives 2.
        final int pointerCount = event.getPointerCount();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {  // Ein Finger aufs Display
                // zahl indexes the picture shown, so a single finger scores only while picture_one
                // is displayed.
                if(bild[zahl]== R.drawable.picture_one){


                    ImageView dot1 = (ImageView) findViewById(R.id.dot1);
                    // Event coordinates are relative to the picture view; the dot is moved to
                    // where the first finger touched.
                    dot1.setX(event.getX(0));
                    dot1.setY(event.getY(0));
                    dot1.setVisibility(View.VISIBLE);
                    counter++;
                    text.setText(String.valueOf(counter) + " +1");
                }
                else {
                    ImageView dot1 = (ImageView) findViewById(R.id.dot1);
                    dot1.setX(event.getX(0));
                    dot1.setY(event.getY(0));
                    dot1.setVisibility(View.VISIBLE);
                    // The label shows the score before the penalty, e.g. with counter 5 it reads
                    // "5 -1" and counter becomes 4.
                    text.setText(String.valueOf(counter) + " -1");
                    counter = counter-1;
                }
                break;
            }

            case MotionEvent.ACTION_UP: { // Der Finger wird vom Display genommen
                ImageView dot1 = (ImageView) findViewById(R.id.dot1);
                dot1.setVisibility(View.INVISIBLE);
                // A new index from 0 to 6 is drawn, so the same picture can come up again; the
                // label drops its +/- suffix.
                zahl = rand.nextInt(7);
                text.setText(String.valueOf(counter));

                uebergang(imageView, fadeOutAnimation, zahl, fadeInAnimation);

                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: { // Der zweite, dritte Finger wird auf dem Display plaziert
                // Each case n from 2 to 7 checks for the nth picture, adds n points on a match or
                // subtracts one otherwise, and shows dot n at pointer index n-1; e.g. three
                // fingers on picture_three raise counter by 3.
                switch(pointerCount){
                    case 2:
                    {
                        if(bild[zahl]== R.drawable.picture_two){

                            ImageView dot2 = (ImageView) findViewById(R.id.dot2);
                            dot2.setX(event.getX(1));
                            dot2.setY(event.getY(1));
                            dot2.setVisibility(View.VISIBLE);
                            counter = counter + 2;
                            text.setText(String.valueOf(counter) + " +1");
                            // This break leaves the pointer-count switch, so a matched case never
                            // runs into the next case.
                            break;
                        }
                        else {
                            ImageView dot2 = (ImageView) findViewById(R.id.dot2);
                            dot2.setX(event.getX(1));
                            dot2.setY(event.getY(1));
                            dot2.setVisibility(View.VISIBLE);
                            text.setText(String.valueOf(counter) + " -1");
                            counter = counter - 1;
                            break;
                        }
                    }
                    case 3:
                    {
                        if(bild[zahl]== R.drawable.picture_three){

                            ImageView dot3 = (ImageView) findViewById(R.id.dot3);
                            dot3.setX(event.getX(2));
                            dot3.setY(event.getY(2));
                            dot3.setVisibility(View.VISIBLE);
                            counter = counter+3;
                            text.setText(String.valueOf(counter) + " +1");
                            break;
                        }
                        else {
                            ImageView dot3 = (ImageView) findViewById(R.id.dot3);
                            dot3.setX(event.getX(2));
                            dot3.setY(event.getY(2));
                            dot3.setVisibility(View.VISIBLE);
                            text.setText(String.valueOf(counter) + " -1");
                            counter = counter-1;
                            break;
                        }
                    }
                    case 4: {
                        if (bild[zahl] == R.drawable.picture_four) {

                            ImageView dot4 = (ImageView) findViewById(R.id.dot4);
                            dot4.setX(event.getX(3));
                            dot4.setY(event.getY(3));
                            dot4.setVisibility(View.VISIBLE);
                            counter = counter + 4;
                            text.setText(String.valueOf(counter) + " +1");
                            break;
                        } else {
                            ImageView dot4 = (ImageView) findViewById(R.id.dot4);
                            dot4.setX(event.getX(3));
                            dot4.setY(event.getY(3));
                            dot4.setVisibility(View.VISIBLE);
                            text.setText(String.valueOf(counter) + " -1");
                            counter = counter - 1;
                            break;
                        }
                    }
                    case 5: {
                        if (bild[zahl] == R.drawable.picture_five) {
                            ImageView dot5 = (ImageView) findViewById(R.id.dot5);
                            dot5.setX(event.getX(4));
                            dot5.setY(event.getY(4));
                            dot5.setVisibility(View.VISIBLE);
                            counter = counter + 5;
                            text.setText(String.valueOf(counter) + " +1");
                            break;
                        } else {
                            ImageView dot5 = (ImageView) findViewById(R.id.dot5);
                            dot5.setX(event.getX(4));
                            dot5.setY(event.getY(4));
                            dot5.setVisibility(View.VISIBLE);
                            text.setText(String.valueOf(counter) + " -1");
                            counter = counter - 1;
                            break;
                        }
                    }
                    case 6: {
                        if (bild[zahl] == R.drawable.picture_six) {
                            ImageView dot6 = (ImageView) findViewById(R.id.dot6);
                            dot6.setX(event.getX(5));
                            dot6.setY(event.getY(5));
                            dot6.setVisibility(View.VISIBLE);
                            counter = counter + 6;
                            text.setText(String.valueOf(counter) + " +1");
                            break;
                        } else {
                            ImageView dot6 = (ImageView) findViewById(R.id.dot6);
                            dot6.setX(event.getX(5));
                            dot6.setY(event.getY(5));
                            dot6.setVisibility(View.VISIBLE);
                            text.setText(String.valueOf(counter) + " -1");
                            counter = counter - 1;
                            break;
                        }
                    }
                    case 7: {
                        if (bild[zahl] == R.drawable.picture_seven) {
                            ImageView dot7 = (ImageView) findViewById(R.id.dot7);
                            dot7.setX(event.getX(6));
                            dot7.setY(event.getY(6));
                            dot7.setVisibility(View.VISIBLE);
                            counter = counter + 7;
                            text.setText(String.valueOf(counter) + " +1");
                            break;
                        } else {
                            ImageView dot7 = (ImageView) findViewById(R.id.dot7);
                            dot7.setX(event.getX(6));
                            dot7.setY(event.getY(6));
                            dot7.setVisibility(View.VISIBLE);
                            text.setText(String.valueOf(counter) + " -1");
                            counter = counter - 1;
                            break;
                        }
                    }
                    // An eighth or later finger neither scores nor is marked; the label just loses
                    // its suffix.
                    default: {
                        text.setText(String.valueOf(counter));
                        break;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: { // Ein Finger wird vom Display genommen

                // Lifting any extra finger hides every extra dot, whichever finger it was, and
                // shows a new picture; fingers still held count again on the next pointer-down,
                // e.g. three held, one lifted, one added scores as three.
                ImageView dot2 = (ImageView) findViewById(R.id.dot2);
                dot2.setVisibility(View.INVISIBLE);
                ImageView dot3 = (ImageView) findViewById(R.id.dot3);
                dot3.setVisibility(View.INVISIBLE);
                ImageView dot4 = (ImageView) findViewById(R.id.dot4);
                dot4.setVisibility(View.INVISIBLE);
                ImageView dot5 = (ImageView) findViewById(R.id.dot5);
                dot5.setVisibility(View.INVISIBLE);
                ImageView dot6 = (ImageView) findViewById(R.id.dot6);
                dot6.setVisibility(View.INVISIBLE);
                ImageView dot7 = (ImageView) findViewById(R.id.dot7);
                dot7.setVisibility(View.INVISIBLE);

                zahl = rand.nextInt(7);
                text.setText(String.valueOf(counter));

                uebergang(imageView, fadeOutAnimation, zahl, fadeInAnimation);

                break;
            }
        }

        // Every event reports itself handled, whatever its action.
        return true;
    }

    /**
     * Starts the fade-out, then sets the new picture and starts the fade-in on the same view; a
     * view runs one animation at a time, so the fade-in replaces the fade-out. zahl here shadows
     * the field and must lie from 0 to 6.
     */
    public void uebergang(ImageView pictureView, Animation fadeOutAnimation, int zahl, Animation fadeInAnimation){
        int[] bild = { R.drawable.picture_one, R.drawable.picture_two, R.drawable.picture_three, R.drawable.picture_four, R.drawable.picture_five, R.drawable.picture_six, R.drawable.picture_seven};

        pictureView.startAnimation(fadeOutAnimation);

        if (fadeOutAnimation.hasEnded()){
        }

        pictureView.setImageResource(bild[zahl]);

        pictureView.startAnimation(fadeInAnimation);
    }

    /**
     * Source of the random picture index drawn whenever a finger is lifted.
     */
    Random rand = new Random();
    /**
     * Index into the seven pictures of the one currently shown, shared by the scoring checks in
     * handleTouch and by uebergang.
     */
    int zahl=0;

    /**
     * Milliseconds left as of the last tick; 0 before any countdown has ticked.
     */
    public long getTime() {
        return(time);
    }


    /**
     * Stopping the countdown leaves time at its last tick, which the resume button uses; the new
     * dialog replaces the mission dialog in dialogbox.
     */
    public void pauseButtonClick(View v)// Diese Methode wird als onClick dem Pause Button mitgegeben
    {
        acount.cancel();

        dialogbox = new Dialog(this);
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogbox.setContentView(R.layout.pause);
        dialogbox.setCancelable(true);
        dialogbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back on the pause dialog resumes the level, as its resume button does.
                ((Dialog) dialog).findViewById(R.id.resume).performClick();
            }
        });
        WindowManager.LayoutParams ls = new WindowManager.LayoutParams();
        ls.copyFrom(getWindow().getAttributes());
        ls.width = WindowManager.LayoutParams.MATCH_PARENT;
        ls.height = WindowManager.LayoutParams.MATCH_PARENT;

        TextView titel =(TextView) dialogbox.findViewById(R.id.title);
        titel.setText("Pause");

        ImageButton exit = (ImageButton) dialogbox.findViewById(R.id.exit);

        exit.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogbox.dismiss();
                acount.cancel();
                // Returns to LevelAuswahl and closes this level, discarding its score.
                Intent levelauswahl = new Intent(getApplicationContext(), LevelAuswahl.class);
                startActivity(levelauswahl);

                counter=0;
                finish();
            }
        });

        ImageButton resume = (ImageButton) dialogbox.findViewById(R.id.resume);

        resume.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogbox.dismiss();
                // A new timer is needed because a cancelled CountDownTimer cannot continue; it
                // runs from the saved remaining time and ends the level the same way the first
                // timer does.
                acount = new CountDownTimer(time, 1000) {

                    public void onTick(long millisUntilFinished) {
                        TextView text2 = (TextView) findViewById(R.id.textTimer);
                        text2.setText(" " + millisUntilFinished / 1000);
                        time = millisUntilFinished;

                    }
                    public void onFinish() {
                        Intent scores = new Intent(getApplicationContext(),
                                ScoreLevel.class);
                        scores.putExtra("score", counter);
                        scores.putExtra("activity", "level9"); // Wird in der nächsten Activity abgefragt
                        startActivityForResult(scores, LEVEL9_ID);


                        counter=0;

                        finish();
                    }
                };
                acount.start();

            }
        });

        ImageButton restart = (ImageButton) dialogbox.findViewById(R.id.restart);

        restart.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogbox.dismiss();
                acount.cancel();
                // A fresh LevelNine starts over with the mission dialog and a score of 0 while
                // this instance finishes.
                Intent restart = new Intent(getApplicationContext(), LevelNine.class);
                startActivity(restart);
                counter = 0;
                finish();
            }
        });

        dialogbox.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A level left with back must not open the score screen when its time runs out.
        if (acount != null) {
            // Cancelling prevents a still running countdown from reaching onFinish and opening the
            // score screen after the level has closed.
            acount.cancel();
        }
    }
}
