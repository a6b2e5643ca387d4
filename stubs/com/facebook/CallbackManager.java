/*
 * Stand-in for the Facebook SDK's CallbackManager: takes the activity results of Facebook screens.
 * The stand-in login opens no screen (its outcome goes straight to the registered callback), so no
 * result is ever its own.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
