package com.elvovel.activity;

/**
 * Casts the result value to String and stores it through storeRegistrationId.
 */
class LoadingResultCallback
  implements a.a_2
{
  final LoadingScreenActivity activity;

  LoadingResultCallback(LoadingScreenActivity paramLoadingScreenActivity)
  {
    this.activity = paramLoadingScreenActivity;
  }

  @Override
  public Object a(a.c paramApiResult)
  {
    return handleLoadedString(paramApiResult);
  }

  public Void handleLoadedString(a.c paramApiResult)
  {
    this.activity.storeRegistrationId(this.activity, (String)paramApiResult.e());
    return null;
  }
}
