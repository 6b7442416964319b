/*
 * Launch activity that, on the first entry in the process, requests runtime permissions and then
 * initialises the ToponPlugin singleton. The static isFirstEnter flag outlives activity
 * recreation, so later entries skip the permission pass. Denied permissions are asked for again a
 * limited number of times, and the flow moves on to initialisation whether or not they were
 * granted. onActivityResult starts GameActivity when a result with request code 0 arrives.
 */
package com.uu.megercat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.thirdsdk.topon.ToponPlugin;
import com.unity3d.player.R;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends Activity {
    public StartActivity(){

    };

    private final String TAG = "uu-MainActivity";

    /**
     * Counts completed permission result rounds; onRequestPermissionsResult stops re-asking once
     * it reaches 3.
     */
    private int reqPermissionTimes = 0;

    /**
     * Static, so it is shared by every instance for the life of the process and is cleared only in
     * onGrantedPermission.
     */
    private static boolean isFirstEnter = true;
    private Handler delayHandler = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        delayHandler = new Handler(Looper.myLooper());

        // On first entry the permission check is deferred by 100 ms on this thread's looper.
        // Otherwise the call goes straight to onGrantedPermission, which then does nothing because
        // the flag is already false.
        if (isFirstEnter) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkPermissions();
                }
            }, 100);
        } else {
            onGrantedPermission();
        }
    }

    public void checkPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.INTERNET);
        permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
        permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WAKE_LOCK);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.VIBRATE);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        Log.i("开始检查", "开始检查");

        // Drop permissions that are already granted
        for (int i = permissions.size() - 1; i >= 0; --i) {
            int result = ContextCompat.checkSelfPermission(StartActivity.this,
                    permissions.get(i));
            if (result == PackageManager.PERMISSION_GRANTED) {
                permissions.remove(i);
            }
        }

        requestPermissions(permissions);
    }

    private void requestPermissions(List<String> requestPermissions) {
        if (requestPermissions.size() > 0) {
            Log.d(TAG, "start request permissions");
            // With a length-1 array, toArray fills it when the list has exactly one element and
            // returns a new array of the right size when it has more.
            String []permissionArray = requestPermissions.toArray(new String[1]);
            try {
                // Request code 1 matches the check in onRequestPermissionsResult. If both attempts
                // throw, the flow continues to onGrantedPermission without the permissions.
                ActivityCompat.requestPermissions(this, permissionArray, 1);
            } catch (Exception e) {
                Log.e(TAG, "start request permissions exception:" + e.toString());
                try {
                    ActivityCompat.requestPermissions(this, permissionArray, 1);
                } catch (Exception e1) {
                    Log.e(TAG, "again start request permissions exception:" + e1.toString());
                    onGrantedPermission();
                }
            }
        } else {
            onGrantedPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String []permissions,
                                           int[] grantResults) {
        if(requestCode == 1) {
            List<String> denyPermissions = new ArrayList<String>();
            for(int i = 0; i < grantResults.length; ++i) {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Log.e("permission", "request " + permissions[i] + " to be refuse.");
                    denyPermissions.add(permissions[i]);
                }
            }

            // Trace: the first denied round makes the count 1 and retries, and the second makes it
            // 2 and retries. The third makes it 3, so onGrantedPermission runs even if some
            // permissions are still denied.
            reqPermissionTimes++;
            if (denyPermissions.size() > 0 && reqPermissionTimes < 3) {
                requestPermissions(denyPermissions);
            } else {
                onGrantedPermission();
            }
        }
    }

    /**
     * Initialises the plugin once per process; the flag is cleared first so any later call skips
     * Init.
     */
    private void onGrantedPermission() {
        if (isFirstEnter) {
            isFirstEnter = false;
            ToponPlugin.getInstance().Init(this);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the result this activity treats as the splash finishing, after which
        // GameActivity is started.
        if(requestCode == 0) {
            Log.d("uu-game", "splash ok");
            startActivity(new Intent(this, GameActivity.class));
        }
    }
}
