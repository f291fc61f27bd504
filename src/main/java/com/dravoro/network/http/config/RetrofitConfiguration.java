/*
 * Holds Retrofit settings: a debug flag, extra converter and call adapter factories, and the
 * manager that supplies base URLs. A Builder gathers these, and build() passes it to the private
 * constructor. The constructor copies each value across and falls back to DefaultBaseUrlManager's
 * shared instance when no manager was set.
 */
package com.dravoro.network.http.config;

import com.dravoro.network.http.DefaultBaseUrlManager;
import com.dravoro.network.http.manager.IBaseUrlManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public class RetrofitConfiguration {
    //baseUrl
    private IBaseUrlManager mBaseUrlManager;

    /**
     * These empty lists are replaced in the constructor by the builder's own lists, which are
     * shared rather than copied, so factories added to the same builder after build() also appear
     * here.
     */
    private List<Converter.Factory> mCustomConverters = new ArrayList<>();

    private List<CallAdapter.Factory> mCustomCallAdapters = new ArrayList<>();

    //网络请求调试
    private boolean isDebugger = false;

    private RetrofitConfiguration(Builder builder) {
        isDebugger = builder.isDebugger();
        mCustomCallAdapters = builder.getCustomCallAdapters();
        mCustomConverters = builder.getCustomConverters();

        // A null manager, whether never set or set to null, selects
        // DefaultBaseUrlManager.getInstance() instead.
        if (builder.getBaseUrlManager() == null) {
            this.mBaseUrlManager = DefaultBaseUrlManager.getInstance();
        } else {
            this.mBaseUrlManager = builder.getBaseUrlManager();
        }
    }

    public boolean isDebugger() {
        return isDebugger;
    }

    public IBaseUrlManager baseUrlManager() {
        return mBaseUrlManager;
    }

    public List<Converter.Factory> customConverters() {
        return mCustomConverters;
    }

    public List<CallAdapter.Factory> customCallAdapters() {
        return mCustomCallAdapters;
    }

    public static class Builder {
        private boolean isDebugger = false;
        private IBaseUrlManager mBaseUrlManager;
        private List<Converter.Factory> mCustomConverters = new ArrayList<>();
        private List<CallAdapter.Factory> mCustomCallAdapters = new ArrayList<>();

        /**
         * No null check is made, so a null factory is added as given; the order of addition is
         * kept.
         */
        public Builder addConverter(Converter.Factory converter) {
            mCustomConverters.add(converter);
            return this;
        }

        public Builder addCallAdapter(CallAdapter.Factory adapter) {
            mCustomCallAdapters.add(adapter);
            return this;
        }

        /**
         * The debug flag defaults to false when this is never called.
         */
        public Builder isDebugger(boolean isDebugger) {
            this.isDebugger = isDebugger;
            return this;
        }


        public Builder setBaseUrlManager(IBaseUrlManager baseUrlManager) {
            this.mBaseUrlManager = baseUrlManager;
            return this;
        }

        private boolean isDebugger() {
            return isDebugger;
        }

        private IBaseUrlManager getBaseUrlManager() {
            return mBaseUrlManager;
        }

        private List<Converter.Factory> getCustomConverters() {
            return mCustomConverters;
        }

        private List<CallAdapter.Factory> getCustomCallAdapters() {
            return mCustomCallAdapters;
        }
        public RetrofitConfiguration build(){
            return new RetrofitConfiguration(this);
        }

    }
}
