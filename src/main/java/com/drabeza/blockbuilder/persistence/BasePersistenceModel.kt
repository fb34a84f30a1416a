package com.drabeza.blockbuilder.persistence

/**
 * A model a PersistenceModule stores as JSON.
 */
abstract class BasePersistenceModel
