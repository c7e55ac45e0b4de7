package com.elvovel.activity;

/**
 * Passes the result value, as a String token, to registerDevice and returns that call's result.
 */
class LoadingFetchCallback
  implements a.a_2
{
  final LoadingScreenActivity activity;

  LoadingFetchCallback(LoadingScreenActivity paramLoadingScreenActivity)
  {
    this.activity = paramLoadingScreenActivity;
  }

  @Override
  public Object a(a.c paramApiResult)
  {
    return fetchData(paramApiResult);
  }

  public a.c fetchData(a.c paramApiResult)
  {
    return App.getAppData().getApi().registerDevice(this.activity, (String)paramApiResult.e());
  }
}
