/*
 * Describes one product search result: fixed product figures plus mutable display state for
 * expansion, loading and details.
 */
package pt.dorririx.zsbmsmobile.dashboard.productsearch

/**
 * equals and hashCode also cover the var fields, so toggling isExpanded changes equality.
 */
data class ProductSearchItem(
    val id: Int,
    val name: String,
    val productCode: String,
    val loja: String,
    val semIva: Float,
    val comIva: Float,
    val pvp1: Float,
    val pvp2: Float,
    val pvp3: Float,
    val pvp4: Float,
    val pvp5: Float,
    val pvp6: Float,
    val pvp7: Float,
    val pvp8: Float,
    val pvp9: Float,
    val pvp10: Float,
    val stock: Float,
    val vendas: Float,
    var isExpanded: Boolean = false,
    var isLoading: Boolean = false,
    var listOfDetails: List<Any>? = null
)
