/*
 * Continuation that stores the preceding task's String result as the registration ID through the
 * activity, returning null.
 */
package com.elvovel.activity;

import bolts.Continuation;
import bolts.Task;

class LoadingResultCallback
  implements Continuation
{
  final LoadingScreenActivity activity;

  LoadingResultCallback(LoadingScreenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public Object then(Task result)
  {
    return handleLoadedString(result);
  }

  public Void handleLoadedString(Task result)
  {
    this.activity.storeRegistrationId(this.activity, (String)result.getResult());
    return null;
  }
}
