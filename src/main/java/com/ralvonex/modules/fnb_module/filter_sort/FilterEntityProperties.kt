package com.ralvonex.modules.fnb_module.filter_sort

import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView.IFilterEntity

/*
 * Property-style access to an IFilterEntity (entity.entityName, entity.entityCount = 0, ...), as the
 * filter views, models and utils read and write it; each maps to the interface's accessor.
 */

val IFilterEntity.entityId: String
    get() = getEntityId()

val IFilterEntity.entityParentId: Int?
    get() = getEntityParentId()

val IFilterEntity.entitySelfId: Int?
    get() = getEntitySelfId()

val IFilterEntity.entityName: String
    get() = getEntityName()

val IFilterEntity.entityValue: String
    get() = getEntityValue()

var IFilterEntity.entityCount: Int
    get() = getEntityCount()
    set(value) = setEntityCount(value)

val IFilterEntity.childrenEntity: List<IFilterEntity>?
    get() = getChildrenEntity()

val IFilterEntity.parentEntity: IFilterEntity?
    get() = getParentEntity()
