package kiwi.internal;

import java.util.Set;

// type token for a set of CreditCard
final class CcSetType extends TypeReference<Set<CreditCard>>
{
}
