/*
 * An empty interface, used only as a type with no members.
 */
package com.drabeza.learning.core.session.model

interface SessionMarker
