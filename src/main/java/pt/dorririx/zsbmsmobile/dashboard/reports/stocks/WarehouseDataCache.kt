/*
 * Keeps per-store lists of warehouses, families and categories in memory so that repeated requests
 * can skip the network. Each getter hands a cached non-null list straight to the listener.
 * Otherwise it calls the matching ApiController method, stores the result under the store code and
 * forwards it. The trailing lambda re-enters the same getter, and invalidate drops all three
 * caches.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.stocks

import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.models.categorias.Category
import pt.dorririx.zsbmsmobile.api.models.familias.Family
import pt.dorririx.zsbmsmobile.api.models.warehouse.Warehouse

object WarehouseDataCache {
    /**
     * Keyed by store code. A null value counts the same as a missing key and forces a fresh fetch.
     */
    private var warehouseDataMap=mutableMapOf<Int,List<Warehouse>?>()
    private var familyListDataMap=mutableMapOf<Int,List<Family>?>()
    private var categoryListDataMap=mutableMapOf<Int,List<Category>?>()

    fun getWarehouseListForStore(
        storeCode: Int,
        listener: RequestsListener<List<Warehouse>>
    ){
        // Only a non-null entry is a hit, so a response that arrived as null is stored but never
        // served from the cache.
        if(warehouseDataMap[storeCode]!=null){
            listener.onSuccess(warehouseDataMap[storeCode])
        }
        else{
            ApiController.getWarehouseList(
                storeCode,
                object :RequestsListener<List<Warehouse>>{
                    override fun onSuccess(response: List<Warehouse>?) {
                        warehouseDataMap.put(storeCode,response)
                        listener.onSuccess(response)
                    }

                    override fun onFailure(error: String) {
                        // Storing null on failure leaves the entry looking uncached, so the next
                        // call for this store goes back to the API.
                        warehouseDataMap.put(storeCode,null)
                        listener.onFailure(error)
                    }

                }
            ){
                // Retry the same request
                getWarehouseListForStore(storeCode,listener)
            }
        }
    }

    fun getFamiliesListInStore(
        storeCode: Int,
        listener: RequestsListener<List<Family>>
    ){
        if(familyListDataMap[storeCode]!=null){
            listener.onSuccess(familyListDataMap[storeCode])
        }
        else{
            ApiController.getFamiliesListInStore(
                storeCode,
                object :RequestsListener<List<Family>>{
                    override fun onSuccess(response: List<Family>?) {
                        familyListDataMap.put(storeCode,response)
                        listener.onSuccess(response)
                    }

                    override fun onFailure(error: String) {
                        familyListDataMap.put(storeCode,null)
                        listener.onFailure(error)
                    }

                }
            ){
                // Re-runs the whole getter, so if the entry was filled in the meantime the
                // listener gets the cached list instead of a new request.
                getFamiliesListInStore(storeCode,listener)
            }
        }
    }

    fun getCategoryList(
        storeCode: Int,
        listener: RequestsListener<List<Category>>
    ){
        if(categoryListDataMap[storeCode]!=null){
            listener.onSuccess(categoryListDataMap[storeCode])
        } else{
            ApiController.getCategoryList(
                storeCode,
                object :RequestsListener<List<Category>>{
                    override fun onSuccess(response: List<Category>?) {
                        categoryListDataMap.put(storeCode,response)
                        listener.onSuccess(response)
                    }

                    override fun onFailure(error: String) {
                        categoryListDataMap.put(storeCode,null)
                        listener.onFailure(error)
                    }

                }
            ){
                getCategoryList(storeCode,listener)
            }
        }

    }

    /**
     * Assigns new empty maps instead of clearing the old ones, so every store's lists are fetched
     * again on the next request.
     */
    fun invalidate() {
        warehouseDataMap=mutableMapOf()
        familyListDataMap=mutableMapOf()
        categoryListDataMap=mutableMapOf()
    }
}
