package upload.init;

import app.vendor.sdk.core.common.time.Clock;

/**
 * Runs once on the scheduler's thread to build the upload components in order, then marks the
 * manager initialized and notifies it.
 */
public final class UploadInitializer implements Runnable {
    public final UploadManager manager;
    public final UploadTask task;

    public UploadInitializer(UploadManager uploadManager, UploadTask uploadTask) {
        this.manager = uploadManager;
        this.task = uploadTask;
    }

    @Override
    public final void run() {
        UploadManager uploadManager = this.manager;
        uploadManager.host.getScheduler().checkThread();
        ConfigComponent configComponent = new ConfigComponent(uploadManager);
        configComponent.initialize();
        uploadManager.config = configComponent;
        // The provider is copied into host settings after config exists and before storage is
        // built, so storage initializes against it.
        uploadManager.host.settings.provider = uploadManager.provider;
        StorageComponent storageComponent = new StorageComponent(uploadManager);
        storageComponent.initialize();
        uploadManager.storage = storageComponent;
        ThrottleComponent throttleComponent = new ThrottleComponent(uploadManager);
        throttleComponent.initialize();
        uploadManager.throttle = throttleComponent;
        EventUploader eventUploader = new EventUploader(uploadManager);
        eventUploader.initialize();
        uploadManager.eventUploader = eventUploader;
        uploadManager.scheduler = new UploadScheduler(uploadManager);
        // A count mismatch is only logged; initialization still completes and the manager is
        // marked initialized.
        if (uploadManager.initializedComponents != uploadManager.expectedComponents) {
            uploadManager.host.getLogger().error.log("Not all upload components initialized", Integer.valueOf(uploadManager.initializedComponents), Integer.valueOf(uploadManager.expectedComponents));
        }
        uploadManager.initialized = true;
        UploadManager uploadManager2 = this.manager;
        uploadManager2.host.getScheduler().checkThread();
        uploadManager2.getStore().prepare();
        // Record the initialization time only once.
        if (uploadManager2.host.getPreferences().initTime.get() == 0) {
            uploadManager2.host.getPreferences().initTime.set(((Clock) uploadManager2.host.clock).currentTimeMillis());
        }
        // Notified last, after the store is prepared and the init time is recorded.
        uploadManager2.onInitialized();
    }
}
