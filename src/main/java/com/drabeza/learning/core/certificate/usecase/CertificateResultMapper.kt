/*
 * Rx map function that passes each certificate response to the generator's extractCertificate, so
 * the null-safe parsing stays in one place.
 */
package com.drabeza.learning.core.certificate.usecase

import com.drabeza.learning.core.certificate.model.CertificateResult
import com.drabeza.learning.core.data.certificate.model.DataAddCertificateResponse
import rx.functions.Func1

internal class CertificateResultMapper(private val generator: CertificateGenerator) :
    Func1<DataAddCertificateResponse, CertificateResult> {

    override fun call(response: DataAddCertificateResponse?): CertificateResult =
        generator.extractCertificate(response)
}
