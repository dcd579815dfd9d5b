/*
 * Common abstract base for the app's fragments; it adds nothing to Fragment.
 */
package com.calnevio.calnevio.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
