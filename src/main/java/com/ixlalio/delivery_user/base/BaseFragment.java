/*
 * Empty common fragment base that both list fragments extend without adding behaviour.
 */
package com.ixlalio.delivery_user.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public BaseFragment() {
    }
}
