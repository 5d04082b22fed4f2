package pt.dorririx.zsbmsmobile.api

import pt.dorririx.zsbmsmobile.api.responses.WeekSalesResponse
import retrofit2.Callback

/**
 * Delivers the stores' sales of the previous days, with the same session handling as WrappCallback.
 */
class WeekSalesCallback(
    listener: RequestsListener<List<WeekSalesResponse.Response.Content.Store?>?>,
    retry: () -> Unit,
) : Callback<WeekSalesResponse> by WrappCallback(
    { response -> listener.onSuccess(response.body()?.response?.content?.store) }, retry, listener
)
