/*
 * Gathers static helpers used across the app: closing a resource while keeping the primary error,
 * finding the Koin container, starting a Play in-app review flow, showing an update dialog,
 * reading big-endian fixed-point and unsigned numbers from a ByteBuffer, and storing a first error
 * in an AtomicReference. The review helper builds its own ReviewManager, queues a request on the
 * service connection and hands the resulting task to ReviewFlowListener with the activity. The
 * helpers share no state with each other.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.R;

import binding.ViewLookup;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import listeners.ReviewFlowListener;
import listeners.UpdateClickListener;

import playcore.PendingSourceRemover;
import playcore.PlayCoreLogger;
import playcore.ServiceConnectionManager;
import playcore.ServiceRequestRunnable;

import review.ReviewException;
import review.ReviewFlowRequest;
import review.ReviewManager;
import review.ReviewService;

public final class AppUtils implements ObjectConstructor {
    public static AppUtils instance;

    /**
     * Each call returns a fresh, empty LinkedTreeMap, so no two constructed objects share a map.
     */
    @Override
    public Object construct() {
        return new LinkedTreeMap<>();
    }

    /**
     * With no primary throwable, an error from close() propagates as thrown. Otherwise any
     * Throwable from close() is attached to th as suppressed and swallowed, so the caller's
     * original error is the one that surfaces.
     */
    public static final void closeSuppressed(Closeable closeable, Throwable th) throws IOException {
        if (th == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable th2) {
            SeiCaptionParser.addSuppressedException(th, th2);
        }
    }

    /**
     * Prefers the container of a receiver that is itself a KoinComponent. Any other receiver falls
     * back to the global context, which must already be started or an IllegalStateException is
     * thrown.
     */
    public static final Koin getKoin(ComponentCallbacks componentCallbacks) {
        Koin koin;
        Intrinsics.checkNotNullParameter(componentCallbacks, "<this>");
        if (componentCallbacks instanceof KoinComponent) {
            koin = ((KoinComponent) componentCallbacks).getKoin();
        } else {
            koin = GlobalContext.INSTANCE.getOrNull();
            if (koin == null) {
                throw new IllegalStateException("KoinApplication has not been started");
            }
        }
        return koin;
    }

    public static final void requestInAppReview(Context context, Activity activity) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The application context is preferred for the ReviewService, and a null application
        // context falls back to the given one.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        ReviewManager reviewManager = new ReviewManager(new ReviewService(applicationContext));
        ReviewService reviewService = reviewManager.service;
        PlayCoreLogger logger = ReviewService.LOGGER;
        logger.info("requestInAppReview (%s)", reviewService.packageName);
        Task task;
        // With no service connection, the task fails at once with ReviewException.
        if (reviewService.connection == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayCoreLogger.format(logger.prefix, "Play Store app is either not installed or not the official version", new Object[0]));
            }
            task = Tasks.forException(new ReviewException());
        } else {
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            ServiceConnectionManager connection = reviewService.connection;
            ReviewFlowRequest request = new ReviewFlowRequest(reviewService, taskCompletionSource, taskCompletionSource);
            // The source is registered as pending and gets a PendingSourceRemover completion
            // listener under the same lock, so its entry is removed once the task finishes.
            synchronized (connection.lock) {
                connection.pendingSources.add(taskCompletionSource);
                taskCompletionSource.getTask().addOnCompleteListener(new PendingSourceRemover(connection, taskCompletionSource));
            }
            synchronized (connection.lock) {
                // The count goes up on every request. A previous value above zero only leads to a
                // debug log.
                int previousCount = connection.connectionCount.getAndIncrement();
                if (previousCount > 0) {
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", PlayCoreLogger.format(connection.logger.prefix, "Already connected to the service.", new Object[0]));
                    }
                }
            }
            // The service call itself runs later on the connection's handler. The task taken below
            // completes only when the shared TaskCompletionSource is completed by that work.
            ServiceRequestRunnable runnable = new ServiceRequestRunnable(connection, taskCompletionSource, request);
            connection.getHandler().post(runnable);
            task = taskCompletionSource.getTask();
        }
        Intrinsics.checkNotNullExpressionValue(task, "manager.requestReviewFlow()");
        // Both the immediate failure and the queued request end here: ReviewFlowListener receives
        // the completed task along with the manager and the activity.
        task.addOnCompleteListener(new ReviewFlowListener(reviewManager, activity));
    }

    public static final void showUpdateDialog(Context context, Activity activity, String url, Boolean cancelable) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The layout is inflated without a parent. id always holds the ID of the view being looked
        // up, so a null lookup makes the exception below name that view; for example, a missing
        // tvMessageUpdate is reported by its resource name after the first two lookups succeed.
        View root = activity.getLayoutInflater().inflate(R.layout.update_app, null, false);
        int id = R.id.btnUpdate;
        Button button = (Button) ViewLookup.findById(R.id.btnUpdate, root);
        if (button != null) {
            id = R.id.tvAppName;
            TextView appNameView = (TextView) ViewLookup.findById(R.id.tvAppName, root);
            if (appNameView != null) {
                id = R.id.tvMessageUpdate;
                TextView messageView = (TextView) ViewLookup.findById(R.id.tvMessageUpdate, root);
                if (messageView != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Both texts are format strings filled with the app_name string.
                    appNameView.setText(activity.getString(R.string.title_update_app_format, context.getString(R.string.app_name)));
                    messageView.setText(activity.getString(R.string.msg_update_app_format, context.getString(R.string.app_name)));
                    button.setOnClickListener(new UpdateClickListener(context, url));
                    builder.setView(root);
                    // Cancelable only when cancelable is exactly TRUE. Both null and FALSE block
                    // cancelling.
                    builder.setCancelable(Intrinsics.areEqual(cancelable, Boolean.TRUE));
                    Window window = builder.show().getWindow();
                    if (window != null) {
                        // Applied after show(): width 900 px, height wrapping the content.
                        window.setLayout(900, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    // Signed 2.30 fixed-point value
    public static double readFixedPoint0230(ByteBuffer buffer) {
        byte[] bytes = new byte[4];
        buffer.get(bytes);
        // The bytes are assembled big-endian into an int, so the top bit carries the sign before
        // widening to double. Dividing by 2^30 leaves two integer bits: hex 40 00 00 00 gives
        // 1073741824, which is 1.0, and C0 00 00 00 gives -1.0.
        double value = bytes[0] << 24 & 0xff000000 | bytes[1] << 16 & 0xff0000 | bytes[2] << 8 & 0xff00 | bytes[3] & 0xff;
        return value / 1.073741824E09;
    }

    // Signed 16.16 fixed-point value
    public static double readFixedPoint1616(ByteBuffer buffer) {
        byte[] bytes = new byte[4];
        buffer.get(bytes);
        // Same big-endian int, divided by 2^16: hex 00 01 80 00 gives 98304, which is 1.5, and FF
        // FF 00 00 gives -1.0.
        double value = bytes[0] << 24 & 0xff000000 | bytes[1] << 16 & 0xff0000 | bytes[2] << 8 & 0xff00 | bytes[3] & 0xff;
        return value / 65536.0;
    }

    public static long readUInt32(ByteBuffer buffer) {
        // getInt reads in the buffer's byte order. A negative int is moved into the unsigned range
        // by adding 2^32, so FF FF FF FF reads as -1 and returns 4294967295.
        long value = buffer.getInt();
        return value < 0L ? value + 4294967296L : value;
    }

    public static long readUInt64(ByteBuffer buffer) {
        // The first word is shifted into the top 32 bits. A first word of hex 80000000 or more
        // makes the long negative and is rejected, so every returned value fits in a signed long.
        // The second word is read next and added.
        long high = readUInt32(buffer) << 32;
        if (high < 0L) {
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        }
        return readUInt32(buffer) + high;
    }

    // Stores the exception unless another one is already set
    public static void setIfAbsent(AtomicReference reference, RuntimeException e) {
        // Retries only when compareAndSet fails but the reference then reads null, meaning it was
        // cleared in between. Returns as soon as e is stored or any value is present, and never
        // overwrites an existing value.
        while (true) {
            boolean stored;
            if (reference.compareAndSet(null, e)) {
                stored = true;
            } else {
                if (reference.get() == null) {
                    continue;
                }
                stored = false;
            }
            if (stored) {
                return;
            }
            if (reference.get() != null) {
                return;
            }
        }
    }
}
