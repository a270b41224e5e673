/*
 * Single process-wide CommonRepository instance typed to ProtocolApi.
 */
package app.objects

import api.ProtocolApi
import app.remote.repo.CommonRepository

object SecondSingleton : CommonRepository<ProtocolApi>()
