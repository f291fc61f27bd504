/*
 * Registers the plan explore map parser under the plan path on both web hosts, so matching https
 * links reach the explore map page.
 */
package com.ralvonex.cable.plan

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class PlanExploreMapNodeInitializer : IRouterParserNodeInitializer {
  override fun nodeInitialize() {
    val hosts = arrayOf("www.dravoro.com", "www.dravoro.cn")
    Cable.get().registerNodeToHosts(
      hosts,
      path = "plan",
      PlanExploreMapNodeRegisterCallback()
    )
  }
}
