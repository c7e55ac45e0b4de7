package com.elvovel.activity;

import bolts.Continuation;
import bolts.Task;

/**
 * Casts the result value to String and stores it through storeRegistrationId.
 */
class LoadingResultCallback
  implements Continuation
{
  final LoadingScreenActivity activity;

  LoadingResultCallback(LoadingScreenActivity paramLoadingScreenActivity)
  {
    this.activity = paramLoadingScreenActivity;
  }

  @Override
  public Object then(Task paramApiResult)
  {
    return handleLoadedString(paramApiResult);
  }

  public Void handleLoadedString(Task paramApiResult)
  {
    this.activity.storeRegistrationId(this.activity, (String)paramApiResult.getResult());
    return null;
  }
}
