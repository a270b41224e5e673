/*
 * Singleton CommonRepository bound to DictApi as its API type.
 */
package app.dict

import app.remote.repo.CommonRepository

object DictRepository:CommonRepository<DictApi>()
