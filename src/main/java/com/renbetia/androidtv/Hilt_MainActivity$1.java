package com.renbetia.androidtv;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.renbetia.androidtv.data.PreferencesManager;

public final class Hilt_MainActivity$1 implements OnContextAvailableListener {
    public final MainActivity this$0;
    
    public Hilt_MainActivity$1(MainActivity activity) {
        super();
        this.this$0 = activity;
    }
    
    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(ComponentActivity activity) {
        MainActivity mainActivity = this$0;
        // Inject dependencies only once
        if (!mainActivity.injected) {
            mainActivity.injected = true;
            // The preference manager comes from the singleton component's provider, reached
            // through the activity component.
            mainActivity.preferencesManager = (PreferencesManager) ((DaggerSakhCastTvApplication_HiltComponents_SingletonC$ActivityCImpl) (MainActivity_GeneratedInjector) mainActivity.generatedComponent()).singletonCImpl.preferencesManagerProvider
                    .get();
        }
    }
}
