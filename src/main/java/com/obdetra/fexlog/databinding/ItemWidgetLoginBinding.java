/*
 * Wraps an inflated widget-login layout whose root RelativeLayout holds one button. Both inflate
 * overloads pass the root to bind, which requires the button by id and throws a
 * NullPointerException naming it if absent. The root itself fills both rootView and
 * itemWidgetLogin.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

/**
 * A view binding class for the layout file item_widget_login.xml.
 */

public final class ItemWidgetLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button fButtonWidgetLogin;

    /**
     * Same object as rootView: bind assigns the root to it instead of searching for a child, so it
     * never causes a missing-view error.
     */
    @NonNull
    public final RelativeLayout itemWidgetLogin;

    private ItemWidgetLoginBinding(@NonNull RelativeLayout rootView,
            @NonNull Button fButtonWidgetLogin, @NonNull RelativeLayout itemWidgetLogin) {
        this.rootView = rootView;
        this.fButtonWidgetLogin = fButtonWidgetLogin;
        this.itemWidgetLogin = itemWidgetLogin;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWidgetLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only lends layout params, so bind always gets the
        // RelativeLayout root.
        View root = inflater.inflate(R.layout.item_widget_login, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetLoginBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so it can be reported.
        int id;
        missingId: {
            id = R.id.fButtonWidgetLogin;
            Button fButtonWidgetLogin = ViewBindings.findChildViewById(rootView, id);
            if (fButtonWidgetLogin == null) {
                break missingId;
            }

            // A ClassCastException follows if the root is not a RelativeLayout.
            RelativeLayout itemWidgetLogin = (RelativeLayout) rootView;

            return new ItemWidgetLoginBinding((RelativeLayout) rootView, fButtonWidgetLogin,
                    itemWidgetLogin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
