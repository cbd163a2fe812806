package io.evrilor.soip.android.sdk.impl;

import android.content.Context;

import io.evrilor.soip.android.sdk.InitializationListener;
import io.evrilor.soip.android.sdk.PolicyController;
import io.evrilor.soip.android.sdk.SDK;
import io.evrilor.soip.android.sdk.SDKBuilder;
import io.evrilor.soip.android.sdk.SDKUpdateListener;

/**
 * Collects the settings of a DefaultSDK; sdk() makes it (init() then loads it).
 */
public class DefaultSDKBuilder implements SDKBuilder {

    Context context;
    PolicyController policyController;
    String initFileName;
    String dbName;
    String referenceFileName;
    boolean enableUpdates;
    SDKUpdateListener updateListener;
    InitializationListener initializationListener;

    @Override
    public SDKBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public SDKBuilder setPolicyController(PolicyController policyController) {
        this.policyController = policyController;
        return this;
    }

    /**
     * The init file is an asset; a path relative to the assets names it as well.
     */
    @Deprecated
    @Override
    public SDKBuilder setInitFilePath(String relativePath) {
        this.initFileName = relativePath;
        return this;
    }

    @Override
    public SDKBuilder setInitFileName(String initFileName) {
        this.initFileName = initFileName;
        return this;
    }

    @Override
    public SDKBuilder setDBName(String dbName) {
        this.dbName = dbName;
        return this;
    }

    @Override
    public SDKBuilder setReferenceFileName(String referenceFileName) {
        this.referenceFileName = referenceFileName;
        return this;
    }

    @Override
    public SDKBuilder enableUpdates(boolean enable) {
        this.enableUpdates = enable;
        return this;
    }

    @Override
    public SDK sdk() {
        return new DefaultSDK(this);
    }

    @Override
    public SDKBuilder setUpdateListener(SDKUpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    @Override
    public SDKBuilder setInitializationListener(InitializationListener initializationListener) {
        this.initializationListener = initializationListener;
        return this;
    }
}
