/*
 * Spinner that can show its prompt text while nothing is selected. Any adapter it receives is
 * wrapped in a dynamic proxy. The proxy answers getView for a negative position with a prompt view
 * and passes every other call to the real adapter. The selection itself is set to -1 by calling
 * AdapterView's private position setters through reflection. This happens after each setAdapter,
 * and again in resetSelection followed by a public setSelection call.
 */
package com.drabeza.learning.core.presentation.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 *
 * This Spinner resets the selected item to -1, calling setSelection(-1, false)
 * Then it shows the prompt while no item is selected
 */
public class SearchSpinner extends AppCompatSpinner {

    /* Public Constructors */

    public SearchSpinner(Context context) {
        super(context);
    }

    public SearchSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /* Overidden Methods */

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // The reflective calls run after super.setAdapter, so they override whatever position it
        // chose.
        super.setAdapter(wrapAdapter(adapter));
        // In edit mode the reset is skipped, and the spinner keeps the position chosen by
        // super.setAdapter.
        if(!isInEditMode()) {
            try {
                // Both the pending and the current selected positions are set to -1. Any
                // reflection failure is rethrown as an unchecked exception.
                Method setNextSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
                setNextSelectedPositionIntMethod.setAccessible(true);
                setNextSelectedPositionIntMethod.invoke(this, -1);

                Method setSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
                setSelectedPositionIntMethod.setAccessible(true);
                setSelectedPositionIntMethod.invoke(this, -1);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /* Protected Methods */

    protected class PromptAdapterHandler implements InvocationHandler {
        protected SpinnerAdapter adapter;
        protected Method getViewMethod;

        protected PromptAdapterHandler(SpinnerAdapter adapter) {
            this.adapter = adapter;
            try {
                // Looked up once, so that invoke can compare each intercepted method against it.
                this.getViewMethod = SpinnerAdapter.class.getMethod("getView", int.class, View.class,
                        ViewGroup.class);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * For a negative position, inflates a fresh simple_spinner_item filled with the spinner's
         * prompt and ignores convertView. Any other position is delegated to the wrapped adapter.
         */
        protected View createPromptView(int position, View convertView, ViewGroup parent) throws IllegalAccessException {
            View promptView;
            if (position < 0) {
                TextView tv = (TextView) ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        android.R.layout.simple_spinner_item, parent, false);
                tv.setText(getPrompt());
                promptView = tv;
            } else {
                promptView = adapter.getView(position, convertView, parent);
            }
            return promptView;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // The method check comes first, so args is indexed only for getView, and
                // no-argument calls such as getCount reach the wrapped adapter untouched. Example:
                // getView(-1, v, p) returns the prompt view, while getView(2, v, p) returns the
                // adapter's own view.
                return method.equals(getViewMethod) && (Integer)args[0] < 0 ? createPromptView((Integer)args[0],
                        (View)args[1], (ViewGroup)args[2]) : method.invoke(adapter, args);
            } catch (InvocationTargetException e) {
                // Rethrows the exception raised inside the wrapped adapter, so callers see it
                // instead of InvocationTargetException.
                throw e.getTargetException();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected SpinnerAdapter wrapAdapter(SpinnerAdapter adapter) {
        // The proxy implements only SpinnerAdapter, so the spinner sees none of the wrapped
        // adapter's other interfaces.
        return (SpinnerAdapter)java.lang.reflect.Proxy.newProxyInstance(adapter.getClass().getClassLoader(),
                new Class[] { SpinnerAdapter.class }, new PromptAdapterHandler(adapter));
    }
    /**
     * Clears the selection the same way setAdapter does, then also requests position -1 through
     * the public API without animation.
     */
    public void resetSelection() {

        try {

            Method setNextSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            setNextSelectedPositionIntMethod.setAccessible(true);
            setNextSelectedPositionIntMethod.invoke(this, -1);

            Method setSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            setSelectedPositionIntMethod.setAccessible(true);
            setSelectedPositionIntMethod.invoke(this, -1);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        setSelection(-1,false);

    }

}
