package app.cookie;

import java.util.List;

/**
 * Carries no members; only its supertype argument List<InternalCookie> matters.
 */
public final class ProductListToken extends H2.a_2<List<InternalCookie>> {
}
