/*
 * Collects static helpers around Kotlin coroutines and ads, plus several small interface
 * implementations. The coroutine helpers create a continuation from a suspend block, resolve its
 * intercepted form once, launch a standalone coroutine on a merged context that gets the default
 * dispatcher when it has none, and run a block under a temporary thread context. launchAdOverlay
 * either handles an ad click in process or starts the ads activity with the overlay parcel. The
 * interface methods mostly return fixed values or do nothing; apply forwards to onAdClicked.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import adclient.AdClickListener;

import ads.Callback;
import ads.ClickHandler;
import ads.Counter;
import ads.ErrorReporter;
import ads.EventListener;
import ads.Flags;
import ads.ListenerAction;
import ads.ListenerEntry;
import ads.ListenerExecutor;
import ads.Mode;
import ads.Registry;

import adservices.AdServices;

import adutil.AdUtils;

import com.google.gson.internal.ObjectConstructor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.CoroutineScope;

import launch.ContextMerging;
import launch.DispatcherHolder;
import launch.LazyStandaloneCoroutine;
import launch.StandaloneCoroutine;

import overlay.LaunchIntentInfo;

import rewarded.RewardItem;

import kotlinx.coroutines.scheduling.DefaultScheduler;

import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.internal.ThreadContextKt;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MiscUtils implements ObjectConstructor, ErrorReporter, RewardItem, ListenerAction, Callback {
    public static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};
    public static final MiscUtils INSTANCE = new MiscUtils();
    public static final Counter sharedFirst = new Counter(0);
    public static final Registry sharedSecond = new Registry();
    public static final Mode sharedThird = new Mode(2);
    public static final int[] SAMPLING_FREQUENCIES = {48000, 44100, 32000};

    public static final Continuation createCoroutineWith(Object obj, Continuation completion, Function2 block) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // block must be a BaseContinuationImpl, or this cast throws ClassCastException. create
        // binds obj as the receiver and completion as the continuation to resume.
        BaseContinuationImpl continuationImpl = (BaseContinuationImpl) block;
        return continuationImpl.create(obj, completion);
    }

    public static final Continuation intercepted(Continuation continuation) {
        ContinuationImpl continuationImpl;
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        // Only ContinuationImpl instances carry an interception cache; any other continuation is
        // returned unchanged.
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        } else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            continuation = continuationImpl.intercepted();
            if (continuation == null) {
                // Ask the context's interceptor once and cache the result
                ContinuationInterceptor interceptor = continuationImpl.getContext().get(ContinuationInterceptor.Key);
                // With no interceptor, or a null result, the continuation itself is used. Its cache
                // field is private: intercepted() above fills it, so the lookup happens only once.
                if (interceptor == null || (continuation = interceptor.interceptContinuation(continuationImpl)) == null) {
                    continuation = continuationImpl;
                }
            }
        }
        return continuation;
    }

    // Bit 1 of flags selects the empty context, bit 2 the start mode
    public static StandaloneCoroutine launchCoroutine(CoroutineScope scope, CoroutineContext dispatcher, Function2 block, int flags) {
        // For example, flags 3 replaces dispatcher with the empty context and selects start mode
        // 1, while flags 0 keeps dispatcher and gives mode 0.
        CoroutineContext context = dispatcher;
        if ((flags & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        int start;
        if ((flags & 2) != 0) {
            start = 1;
        } else {
            start = 0;
        }
        // The scope's context is combined with the chosen one. If the result is not the default
        // dispatcher itself and holds no interceptor, the default dispatcher is added, so the
        // coroutine always has a dispatcher.
        CoroutineContext newContext = ContextMerging.combine(scope.getCoroutineContext(), context, true);
        DefaultScheduler defaultDispatcher = DispatcherHolder.defaultDispatcher;
        if (newContext != defaultDispatcher && newContext.get(ContinuationInterceptor.Key) == null) {
            newContext = newContext.plus(defaultDispatcher);
        }
        if (start == 0) {
            throw null;
        }
        StandaloneCoroutine coroutine;
        if (start == 2) {
            coroutine = new LazyStandaloneCoroutine(newContext, block);
        } else {
            // start is 1 on this path, so an eager StandaloneCoroutine is created as active and is
            // started right away with block as its body.
            coroutine = new StandaloneCoroutine(newContext, true);
        }
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    public static final Object withCoroutineContext(CoroutineContext context, Object receiver, Object countOrElement, Function2 block, Continuation continuation) {
        // The thread-context elements for context are installed before the block runs, and the
        // previous value is restored in finally, so the thread is left as it was even when block
        // throws.
        Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
        Object result;
        try {
            // The block receives a ScopeCoroutine over the caller's continuation rather than the
            // continuation itself. Its result, including the COROUTINE_SUSPENDED marker, is
            // returned unchanged.
            ScopeCoroutine scopedContinuation = new ScopeCoroutine<>(context, continuation);
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            result = block.invoke(receiver, scopedContinuation);
        } finally {
            ThreadContextKt.restoreThreadContext(context, oldValue);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    @Override
    public Object construct() {
        // Each call gives a new, empty ConcurrentHashMap, so constructed objects never share one.
        return new ConcurrentHashMap<>();
    }

    @Override
    public String getType() {
        return "";
    }

    public static final void launchAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean shouldCallOnOverlayOpened) {
        // When m is 4 and e is null, no intent is built here. The click listener and click handler
        // are notified if set, and the launch goes through the AdServices launcher with the launch
        // info, k and the launch info's listener.
        if (adOverlayInfoParcel.m == 4 && adOverlayInfoParcel.e == null) {
            AdClickListener clickListener = adOverlayInfoParcel.d;
            if (clickListener != null) {
                clickListener.onAdClicked();
            }
            ClickHandler clickHandler = adOverlayInfoParcel.A;
            if (clickHandler != null) {
                clickHandler.handleClick();
            }
            Activity activity = adOverlayInfoParcel.f.currentActivity();
            LaunchIntentInfo launchInfo = adOverlayInfoParcel.c;
            // The current activity replaces the given context only when the launch info asks for
            // it and an activity is present; otherwise the caller's context is kept.
            if (launchInfo != null && launchInfo.useActivityContext && activity != null) {
                context = activity;
            }
            AdServices.instance.launcher.launch(context, launchInfo, adOverlayInfoParcel.k, launchInfo != null ? launchInfo.listener : null);
            return;
        }
        // On every other path, the overlay parcel is wrapped in a one-entry Bundle and sent to the
        // ads activity, together with whether onOverlayOpened should be called.
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.o.useClientJar);
        intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // Below Lollipop the activity is also marked to be cleared when its task is reset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
        // A context that is not an Activity starts a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AdUtils.startActivity(context, intent);
    }

    @Override
    public void invoke() {
    }

    public MiscUtils() {
    }

    public MiscUtils(int i) {
    }

    // Doubles a 16-byte block in GF(2^128), as used for CMAC subkeys
    public static byte[] doubleAesBlock(byte[] block) {
        // Any length other than 16, including an empty array, throws IllegalArgumentException.
        if (block.length == 16) {
            byte[] doubled = new byte[16];
            for (int i = 0; i < 16; i++) {
                byte value = block[i];
                // Each output byte is its input byte doubled with bit 0 cleared, and bit 0 then
                // receives the top bit of the next input byte, so the 128-bit value shifts left by
                // one.
                doubled[i] = (byte) ((value + value) & 254);
                if (i < 15) {
                    doubled[i] = (byte) (((block[i + 1] >> 7) & 1) | doubled[i]);
                }
            }
            // When the first byte's top bit is set, 135 is XORed into the last byte. For example,
            // hex 80 followed by fifteen 00 bytes shifts to all zeros and ends with hex 87.
            doubled[15] = (byte) ((((block[0] >> 7) & 1) * 135) ^ doubled[15]);
            return doubled;
        }
        throw new IllegalArgumentException("value must be a block.");
    }

    public static final Set createSingletonSet(EventListener eventListener, ListenerExecutor listenerExecutor) {
        // The flag is read on each call. When it is off, the empty set is returned and no
        // ListenerEntry is created.
        if (Flags.LISTENER_ENABLED.get()) {
            return Collections.singleton(new ListenerEntry(eventListener, listenerExecutor));
        }
        return Collections.emptySet();
    }

    /**
     * Both error callbacks discard their arguments.
     */
    @Override
    public void reportError(Throwable th, String str, float sampleRate) {
    }

    @Override
    public void logError(String str, Throwable th) {
    }

    @Override
    public int getAmount() {
        // Every reward reported through this item has amount 1, and getType above gives an empty
        // string.
        return 1;
    }

    /**
     * obj must be an AdClickListener; anything else fails the cast with ClassCastException.
     */
    @Override
    public void apply(Object obj) {
        ((AdClickListener) obj).onAdClicked();
    }
}
