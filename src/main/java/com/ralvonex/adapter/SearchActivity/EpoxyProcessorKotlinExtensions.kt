/*
 * Kotlin DSL helpers for the search screen's Epoxy models: each creates the matching generated
 * model_ class, runs the caller's builder lambda on it and then adds it to the ModelCollector, so
 * one call inside a controller's build block yields one configured model.
 */
package com.ralvonex.adapter.SearchActivity

import com.airbnb.epoxy.ModelCollector

/**
 * Being inline, the builder lambda is expanded at the call site with no function object allocated;
 * configuration runs before add, so the collector receives a model whose id and attributes are
 * already set.
 */
public inline fun ModelCollector.activityCounts(modelInitializer: ActivityCountsModelBuilder.() -> Unit): Unit {
  val model_ = ActivityCountsModel_()
  modelInitializer(model_)
  add(model_)
}

public inline fun ModelCollector.destinationSearchEmpty(modelInitializer:
    DestinationSearchEmptyModelBuilder.() -> Unit): Unit {
  val model_ = DestinationSearchEmptyModel_()
  modelInitializer(model_)
  add(model_)
}

public inline fun ModelCollector.loadMore(modelInitializer: LoadMoreModelBuilder.() -> Unit): Unit
    {
  val model_ = LoadMoreModel_()
  modelInitializer(model_)
  add(model_)
}

public inline fun ModelCollector.matchOtherDestination(modelInitializer:
    MatchOtherDestinationModelBuilder.() -> Unit): Unit {
  val model_ = MatchOtherDestinationModel_()
  modelInitializer(model_)
  add(model_)
}

public inline fun ModelCollector.searchDesTitle(modelInitializer: SearchDesTitleModelBuilder.() ->
    Unit): Unit {
  val model_ = SearchDesTitleModel_()
  modelInitializer(model_)
  add(model_)
}

public inline fun ModelCollector.searchEmpty(modelInitializer: SearchEmptyModelBuilder.() ->
    Unit): Unit {
  val model_ = SearchEmptyModel_()
  modelInitializer(model_)
  add(model_)
}

public inline fun ModelCollector.searchTitle(modelInitializer: SearchTitleModelBuilder.() -> Unit):
    Unit {
  val model_ = SearchTitleModel_()
  modelInitializer(model_)
  add(model_)
}
