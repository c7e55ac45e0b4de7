package com.elvovel.activity;

import bolts.Continuation;
import bolts.Task;

/**
 * Passes the result value, as a String token, to registerDevice and returns that call's result.
 */
class LoadingFetchCallback
  implements Continuation
{
  final LoadingScreenActivity activity;

  LoadingFetchCallback(LoadingScreenActivity paramLoadingScreenActivity)
  {
    this.activity = paramLoadingScreenActivity;
  }

  @Override
  public Object then(Task paramApiResult)
  {
    return fetchData(paramApiResult);
  }

  public Task fetchData(Task paramApiResult)
  {
    return App.getAppData().getApi().registerDevice(this.activity, (String)paramApiResult.getResult());
  }
}
