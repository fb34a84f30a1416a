/*
 * Inherits SplashActivity unchanged, adding no members or overrides of its own.
 */
package br.com.draroren.educationb2c.initializer

import com.drabeza.learning.core.presentation.splash.view.SplashActivity

@Suppress("FunctionName", "ClassName")
class Initializer_ :
    SplashActivity()
