/*
 * Wraps AppCompatSpinner's single item-selected listener, so that selections made from code can be
 * hidden from the app's own listener. The constructor installs an internal listener that forwards
 * to OnItemSelectedSpinner2Listener. A silent setAdapter or setSelection raises a flag, and the
 * next selection event clears that flag instead of being reported.
 */
package com.elradex.views;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

/**
 * A Spinner whose selections can be made without telling its listener. Its listener hears the
 * user's choices and the initial selection, unless the adapter or selection was set silently.
 */
public class Spinner2 extends AppCompatSpinner {

    public interface OnItemSelectedSpinner2Listener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }

    private OnItemSelectedSpinner2Listener onItemSelectedSpinner2Listener;
    /**
     * Covers exactly one selection event, the one expected from a silent change, and is cleared as
     * soon as that event arrives.
     */
    private boolean silent;

    public Spinner2(Context context) {
        this(context, null);
    }

    public Spinner2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting another OnItemSelectedListener on this spinner would replace this one and end
        // the forwarding, so callers register through setOnItemSelectedSpinner2Listener.
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (silent) {
                    silent = false;
                } else if (onItemSelectedSpinner2Listener != null) {
                    onItemSelectedSpinner2Listener.onItemSelected(parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public OnItemSelectedSpinner2Listener getOnItemSelectedSpinner2Listener() {
        return onItemSelectedSpinner2Listener;
    }

    public void setOnItemSelectedSpinner2Listener(OnItemSelectedSpinner2Listener listener) {
        this.onItemSelectedSpinner2Listener = listener;
    }

    /** With notify false, the selection that the new adapter makes is not reported. */
    public void setAdapter(SpinnerAdapter adapter, boolean notify) {
        // The flag is raised only when the adapter has items. An empty adapter selects nothing, so
        // the flag would stay set and swallow a later real choice.
        silent = !notify && adapter != null && adapter.getCount() > 0;
        setAdapter(adapter);
    }

    public void setSelection(boolean notify, int position) {
        setSelection(notify, position, false);
    }

    /** With notify false, this selection is not reported; selecting the current item changes nothing. */
    public void setSelection(boolean notify, int position, boolean animate) {
        // Selecting the current position fires no event, so raising silent here would swallow the
        // user's next choice; returning first prevents that.
        if (position == getSelectedItemPosition()) return;
        silent = !notify;
        setSelection(position, animate);
    }
}
