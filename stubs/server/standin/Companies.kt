// Stand-in for the back end's companies (service enterprises): every company it knows, the companies
// each user belongs to and the one each user currently serves. Kept per server in memory; the routes
// that list, switch, show or join companies read and write it. Tests seed it through server.companies.
package standin

import java.util.WeakHashMap

class StandInCompany(val id: Long, val organizationId: Long, var name: String, var isForbidden: Int = 0)

class Companies {
    val all = ArrayList<StandInCompany>()

    /** The companies each user belongs to, in the order joined. */
    val joined = HashMap<StandInUser, ArrayList<StandInCompany>>()

    /** The company each user currently serves; none until one is chosen. */
    val current = HashMap<StandInUser, StandInCompany>()

    fun add(name: String): StandInCompany =
        StandInCompany(all.size + 1L, 1000L + all.size + 1, name).also { all.add(it) }

    fun byId(id: Long): StandInCompany? = all.firstOrNull { it.id == id }

    fun of(user: StandInUser): List<StandInCompany> = joined[user].orEmpty()

    /** Makes [user] a member of [company]; joining again changes nothing. */
    fun join(user: StandInUser, company: StandInCompany) {
        val list = joined.getOrPut(user) { ArrayList() }
        if (company !in list) list.add(company)
    }
}

private val companyStores = WeakHashMap<StandInServer, Companies>()

val StandInServer.companies: Companies
    get() = synchronized(companyStores) { companyStores.getOrPut(this) { Companies() } }
