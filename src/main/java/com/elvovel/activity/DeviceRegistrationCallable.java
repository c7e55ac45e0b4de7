/*
 * Registers the device with Google Cloud Messaging as a Callable task and returns the registration
 * ID that the service issues for the activity's sender ID.
 */
package com.elvovel.activity;

import com.elvovel.util.FormatUtils;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.concurrent.Callable;

class DeviceRegistrationCallable
  implements Callable
{
  final LoadingScreenActivity activity;

  DeviceRegistrationCallable(LoadingScreenActivity activity)
  {
    this.activity = activity;
  }

  public String registerDevice()
    throws IOException
  {
    // The instance is created on first use and stored on the activity, so later registrations
    // reuse it.
    if (this.activity.gcmInstance == null)
      this.activity.gcmInstance = GoogleCloudMessaging.getInstance(this.activity);
    // This is a blocking network call, so it must run off the main thread. An IOException passes
    // straight through call() to whoever runs the Callable.
    String token = this.activity.gcmInstance.register(this.activity.senderId);
    FormatUtils.ignore("Device registered, registration ID=" + token);
    return token;
  }

  @Override
  public Object call()
    throws IOException
  {
    return registerDevice();
  }
}
