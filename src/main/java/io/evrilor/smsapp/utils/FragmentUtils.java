/*
 * Static helpers that run FragmentManager transactions on an activity's support manager or on a
 * fragment's child manager: adding, replacing, detaching and popping fragments, with optional
 * slide animations and back-stack entries. Most methods first check that the activity is non-null
 * and not finishing, or that the parent fragment is not detached. When that check fails they
 * return without building a transaction, or return null or 0 for the getters; three replace
 * methods check only isFinishing. The two pop-then-replace methods empty the back stack
 * synchronously before committing the new fragment. They and popBackStackImmediate catch any
 * Exception and pass it to Logger.printStackTrace.
 */
package io.evrilor.smsapp.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.evrilor.sms.R;

import java.util.List;

public class FragmentUtils {

    /**
     * Adds on top of whatever is already in the container, so the previous fragment stays attached
     * underneath; the unnamed back-stack entry lets one Back press remove just this fragment.
     * commit() is asynchronous, so the fragment is not in the manager until the transaction runs,
     * and committing after the activity has saved its state throws IllegalStateException.
     */
    public static void addFragment (FragmentActivity activity, Fragment fragment, int containerId) {
        if (activity != null && !activity.isFinishing()) {
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(containerId, fragment);
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
        }
    }
    /**
     * Works like addFragment, but also registers the fragment under tag so findFragmentByTag can
     * find it later, and applies slide animations only when addAnimation is true.
     */
    public static void addFragmentWithAnimation (FragmentActivity activity, Fragment fragment, int containerId, String tag, boolean addAnimation) {
        if (activity != null && !activity.isFinishing()) {
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            if (addAnimation) {
                // The four resources are enter, exit, popEnter and popExit in that order, so the
                // last two play when this back-stack entry is popped.
                fragmentTransaction.setCustomAnimations(R.anim.enter_anim_right_to_left, R.anim.exit_anim_left_to_right, R.anim.enter_anim_left_to_right, R.anim.exit_anim_right_to_left);
            }
            fragmentTransaction.add(containerId, fragment, tag);
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Returns the tag of the last entry in the list from getFragments(). Returns null when the activity is
     * null or finishing, the list is null or empty, or that fragment has no tag.
     */
    public static String getActiveFragmentTag (FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Both null and empty are checked before indexing, so size() - 1 is never -1.
        if (fragments != null && !fragments.isEmpty()) {
            return fragments.get(fragments.size() - 1).getTag();
        }
        return null;
    }

    /**
     * Returns 0 both when the back stack is empty and when the activity is null or finishing, so
     * callers cannot tell these cases apart.
     */
    public static int getBackStackEntryCount (FragmentActivity activity) {
        int noOfBackStack = 0;
        if (activity != null && !activity.isFinishing()) {
            noOfBackStack = activity.getSupportFragmentManager().getBackStackEntryCount();
        }
        return noOfBackStack;
    }

    /**
     * Returns the fragment in containerId, or null when none is there or activity is null; unlike
     * most helpers here it does not check isFinishing.
     */
    public static Fragment getCurrentFragment (FragmentActivity activity, int containerId) {
        if (activity != null) {
            return activity.getSupportFragmentManager().findFragmentById(containerId);
        }
        return null;
    }

    /**
     * pop all fragment and add parameter fragment
     * @param activity
     * @param fragment
     * @param containerId
     */
    public static void popBackStackAndAdd (FragmentActivity activity, Fragment fragment, int containerId) {
        // Any exception from popping or committing is caught and only recorded, so the caller gets
        // no signal that the swap failed.
        try {
            if (activity != null && !activity.isFinishing()) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // The loop ends only when getBackStackEntryCount() returns 0 or less, so it relies on each popBackStackImmediate() call
                // lowering that count.
                while (fragmentManager.getBackStackEntryCount() > 0) {
                    // popBackStackImmediate runs each pop synchronously, so the count read by the
                    // while condition is already lower on the next check; popBackStack() would
                    // only queue the pop.
                    fragmentManager.popBackStackImmediate();
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes every fragment in containerId before adding the new one, and
                // this transaction becomes the only back-stack entry, so Back reverses just this
                // replace.
                fragmentTransaction.replace(containerId, fragment);
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Same steps as popBackStackAndAdd, except that the addToBackStack((String) null) call is left out.
     */
    public static void popBackStackAndReplace(FragmentActivity activity, Fragment fragment, int containerId) {
        // No back-stack entry is added, so getBackStackEntryCount returns 0 once the commit has
        // run.
        try {
            if (activity != null && !activity.isFinishing()) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                while (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(containerId, fragment);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Pops only the top entry, synchronously; on an empty stack popBackStackImmediate returns
     * false and changes nothing, and that result is not passed to the caller.
     */
    public  static void popBackStackImmediate (FragmentActivity activity) {
        try {
            if (activity != null && !activity.isFinishing()) {
                activity.getSupportFragmentManager().popBackStackImmediate();
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Works on the child manager of fragment, so it pops entries made by
     * replaceAndAddChildFragment rather than the activity's stack. There is no try/catch here, so
     * an IllegalStateException from popping after state is saved reaches the caller.
     */
    public static void popChildBackStackImmediate (Fragment fragment) {
        if (fragment != null && !fragment.isDetached()) {
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * Detaching and reattaching in one transaction destroys and recreates the fragment's view, and
     * the replace with the same fragment removes any other fragment from the container. activity
     * must be non-null, since it is used without a check.
     */
    public static void refreshFragment (FragmentActivity activity, int containerId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = getCurrentFragment(activity, containerId);
        transaction.detach(fragment);
        transaction.attach(fragment);
        transaction.replace(containerId, fragment);
        // Ends with commitAllowingStateLoss(), where the other methods here end with commit().
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only detaches the fragment in containerId: its view is destroyed but it stays in the
     * manager. The transaction is not put on the back stack, and commitAllowingStateLoss lets it
     * be lost if the activity state was already saved.
     */
    public static void removeFragment (FragmentActivity activity, int containerId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = getCurrentFragment(activity, containerId);
        transaction.detach(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Uses the child manager of activeFragment, so containerId must be a view inside that
     * fragment's layout, and the entry goes on the child back stack that
     * popChildBackStackImmediate pops.
     */
    public static void replaceAndAddChildFragment(Fragment activeFragment, int containerId, Fragment fragment) {
        if (activeFragment != null && !activeFragment.isDetached()) {
            FragmentManager fragmentManager = activeFragment.getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerId, fragment);
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Replaces rather than adds, so fragments already in containerId are removed, and the unnamed
     * back-stack entry lets Back bring them back.
     */
    public static void replaceAndAddFragment (FragmentActivity activity, Fragment fragment, int containerId) {
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerId, fragment);
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Like replaceAndAddChildFragment, but without the addToBackStack((String) null) step.
     */
    public static void replaceChildFragment(Fragment activeFragment, int containerId, Fragment fragment) {
        if (activeFragment != null && !activeFragment.isDetached()) {
            FragmentManager fragmentManager = activeFragment.getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // With no back-stack entry, the fragments replaced in the child container cannot be
            // brought back by popChildBackStackImmediate.
            fragmentTransaction.replace(containerId, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * A null activity throws here, because only isFinishing is checked; no back-stack entry is
     * added, so Back does not bring back the replaced fragment.
     */
    public static void replaceFragment (FragmentActivity activity, Fragment fragment, int containerId) {
        if (!activity.isFinishing()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerId, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Uses the same four slide animations as addFragmentWithAnimation, but nothing goes on the
     * back stack, so the pop animations never play for this transaction.
     */
    public static void replaceFragmentWithAnimation (FragmentActivity activity, Fragment fragment, int containerId) {
        if (!activity.isFinishing()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter_anim_right_to_left, R.anim.exit_anim_left_to_right, R.anim.enter_anim_left_to_right, R.anim.exit_anim_right_to_left);
            fragmentTransaction.replace(containerId, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Proceeds only when findFragmentByTag(fragmentTag) returns null. Otherwise the call does nothing.
     */
    public static void showDialogFragment (FragmentManager fragmentManager, DialogFragment fragment, String fragmentTag) {
        Fragment prev = fragmentManager.findFragmentByTag(fragmentTag);
        if (prev == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // add without a container id gives the DialogFragment no view parent, so it shows as a
            // dialog window; the tag is what the findFragmentByTag check matches on a later call.
            fragmentTransaction.add(fragment, fragmentTag);
            fragmentTransaction.commit();
        }
    }

    /**
     * activity must be non-null, since only isFinishing is checked. The tag goes into the replace(...)
     * call.
     */
    public static void replaceFragment (FragmentActivity activity, Fragment fragment, int containerId, String fragmentTag) {
        if (!activity.isFinishing()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerId, fragment, fragmentTag);
            fragmentTransaction.commit();
        }
    }

    /**
     * Unlike the untagged overload, this one always animates and passes fragmentTag to addToBackStack(...)
     * instead of null.
     */
    public static void replaceAndAddFragment (FragmentActivity activity, Fragment fragment, int containerId, String fragmentTag) {
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter_anim_right_to_left, R.anim.exit_anim_left_to_right, R.anim.enter_anim_left_to_right, R.anim.exit_anim_right_to_left);
            fragmentTransaction.replace(containerId, fragment, fragmentTag);
            // Naming the entry with fragmentTag lets popBackStack(fragmentTag, ...) pop back to
            // this entry by name.
            fragmentTransaction.addToBackStack(fragmentTag);
            fragmentTransaction.commit();
        }
    }
}
