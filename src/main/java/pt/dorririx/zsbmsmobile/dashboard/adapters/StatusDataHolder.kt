package pt.dorririx.zsbmsmobile.dashboard.adapters

/**
 * use this if you want to have defined errors
 */
data class StatusDataHolder<out T>(
    var holderStatus: HolderStatus = HolderStatus.Loading,
    val dataset: T? = null,
    val errorMessage: String = ""
)
