/*
 * Response wrapper whose result holds the migration data, which may be null.
 */
package com.dravoro.account_implementation.common.cross_site

import com.dravoro.network.http.bean.BaseResponseBean

data class MigrationResult(val result: MigrationData?) : BaseResponseBean()
