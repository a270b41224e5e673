/*
 * Single shared repository instance for ServiceEnterpriseApi built on CommonRepository.
 */
package service

import app.api.ServiceEnterpriseApi
import app.remote.repo.CommonRepository

object ClientSingleton: CommonRepository<ServiceEnterpriseApi>()
