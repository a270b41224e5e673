/*
 * Single shared repository instance for ItemApi built on CommonRepository.
 */
package repository

import item.ItemApi
import app.remote.repo.CommonRepository

object ItemSingleton : CommonRepository<ItemApi>()
