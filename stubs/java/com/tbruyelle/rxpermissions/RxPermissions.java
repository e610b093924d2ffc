// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, RxJava 1): checks the permissions; when all
// are held the answers are emitted at once, otherwise they are asked for through a headless support
// fragment of the activity and emitted (on the main thread) when the user has answered.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Checks each permission with ContextCompat, and if all are held, or the context is not a
 * FragmentActivity, emits the current state at once. Otherwise it adds or reuses a headless
 * AskFragment under a fixed tag, which requests them with a code cycling through 0 to 255. On the
 * result it emits one Permission per name in the order asked, using the dialog's answers where
 * given and the current state for the rest, then completes.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /** true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> answers) {
                for (Permission answer : answers) {
                    if (!answer.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** One Permission per name, in the order asked. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(Subscriber<? super Permission> subscriber) {
                boolean allGranted = true;
                for (String permission : permissions) {
                    allGranted &= isGranted(context, permission);
                }
                if (allGranted || !(context instanceof FragmentActivity)) {
                    emit(context, subscriber, permissions, new HashMap<String, Boolean>());
                    return;
                }
                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                AskFragment fragment = (AskFragment) manager.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new AskFragment();
                    manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
                }
                fragment.ask(permissions, subscriber);
            }
        });
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Uses the user's answers where given, the current state for the rest. */
    private static void emit(Context context, Subscriber<? super Permission> subscriber, String[] permissions,
                             Map<String, Boolean> answers) {
        for (String permission : permissions) {
            Boolean answer = answers.get(permission);
            subscriber.onNext(new Permission(permission, answer != null ? answer : isGranted(context, permission)));
        }
        subscriber.onCompleted();
    }

    /** Headless fragment that receives the permission dialog's answers. */
    public static class AskFragment extends Fragment {
        private final SparseArray<Object[]> pending = new SparseArray<>();
        private int nextCode;

        void ask(String[] permissions, Subscriber<? super Permission> subscriber) {
            int code = nextCode++ & 0xff;
            pending.put(code, new Object[]{permissions, subscriber});
            requestPermissions(permissions, code);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Object[] request = pending.get(requestCode);
            if (request == null) {
                return;
            }
            pending.remove(requestCode);
            Map<String, Boolean> answers = new HashMap<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                answers.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            emit(getContext(), (Subscriber<? super Permission>) request[1], (String[]) request[0], answers);
        }
    }
}
