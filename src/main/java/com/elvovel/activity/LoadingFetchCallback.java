/*
 * Continuation that passes the preceding task's result, cast to String, to the API's
 * registerDevice and returns the task that call produces.
 */
package com.elvovel.activity;

import bolts.Continuation;
import bolts.Task;

class LoadingFetchCallback
  implements Continuation
{
  final LoadingScreenActivity activity;

  LoadingFetchCallback(LoadingScreenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public Object then(Task result)
  {
    return fetchData(result);
  }

  public Task fetchData(Task result)
  {
    // The antecedent is not checked for a fault, and a non-String result fails the cast.
    return App.getAppData().getApi().registerDevice(this.activity, (String)result.getResult());
  }
}
