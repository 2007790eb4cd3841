package com.elmetix.promo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Finishes the activity it holds when a local broadcast arrives. The action string is decoded at
 * run time.
 */
public final class ActivityFinisher extends BroadcastReceiver {

    private static final byte[] encodedAction = {72, 76, 114, -51, -12, 2, 63, -51, -2, -17, 11, -6, 1, 64, -70, 12, -1, -10, 69, -19, -34, -17, 11, -6, 1};
    private static int codeOffset = 1;

    private Activity activity;

    public ActivityFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from finish, such as one on an activity already gone, is swallowed.
        try {
            activity.finish();
        } catch (Exception ignored) {

        }
        // Once the activity has been told to finish, the receiver lets go of it.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent from this app process reach
     * the receiver. It unregisters itself when the broadcast arrives.
     */
    public static void registerFinishReceiver(Activity activity) {
        byte key;
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
        ActivityFinisher receiver = new ActivityFinisher(activity);
        // codeOffset is 1, so key is 0 here. The register and send methods must derive the same
        // key, or the actions will not match.
        int keyValue = codeOffset - 1;
        key = (byte) keyValue;
        manager.registerReceiver(receiver, new IntentFilter(decode(key, key, (byte) key).intern()));
    }

    public static void sendFinishBroadcast(Context context) {
        byte key;
        int keyValue = codeOffset - 1;
        key = (byte) keyValue;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(decode(key, key, (byte) key).intern()));
    }

    /**
     * Builds 22 - lengthFactor * 4 chars. Each one after the first subtracts the next table byte
     * from the running value.
     */
    private static String decode(short offsetFactor, int lengthFactor, byte base) {
        byte[] in = encodedAction;
        int ofs = 4 - offsetFactor * 4;
        int value = base * 2 + 99;
        byte[] out = new byte[22 - lengthFactor * 4];
        int ins = 0, outs = out.length - 1;
        if (in == null) {
            value = outs + -ofs++;
        }
        // start decoding and storing bytes
        while (true) {
            out[ins] = (byte) value;
            if (ins == outs)
                break;
            ins++;
            int bval = in[ofs];
            ofs++;
            value += -bval;
        }
        // return string with encoded bytes offset by operand
        return new String(out, 0);
    }
}
