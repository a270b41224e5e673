// Stand-in for com.drake.brv.DataBinderMapperImpl, the data-binding mapper the BRV library (not
// served) generates for its own layouts. The BRV stand-in binds no data-binding layouts, so this
// mapper knows no layout or BR id: every lookup answers null or 0.
package com.drake.brv;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
