/*
 * Flips between two views by loading four animator resources on each call and grouping them into
 * two sets that play simultaneously, one set per direction. Only the set chosen by showFront is
 * started.
 */
package io.evrilor.smsapp.utils;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import io.evrilor.sms.R;

public class FlipAnimator {

    public static void flipView(Context context, final View back, final View front, boolean showFront) {

        final AnimatorSet leftIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_left_in);
        final AnimatorSet rightOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_right_out);
        final AnimatorSet leftOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_left_out);
        final AnimatorSet rightIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_right_in);

        AnimatorSet showFrontAnimatorSet = new AnimatorSet();
        AnimatorSet showBackAnimatorSet = new AnimatorSet();

        // For showFront, flip_left_in runs on back while flip_right_out runs on front.
        leftIn.setTarget(back);
        rightOut.setTarget(front);
        showFrontAnimatorSet.playTogether(leftIn, rightOut);

        // The other direction runs flip_right_in on front with flip_left_out on back; both sets
        // are built, but only one is started.
        leftOut.setTarget(back);
        rightIn.setTarget(front);
        showBackAnimatorSet.playTogether(rightIn, leftOut);

        if(showFront){
            showFrontAnimatorSet.start();
        }else{
            showBackAnimatorSet.start();
        }

    }
}
