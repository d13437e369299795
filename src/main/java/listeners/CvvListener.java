/*
 * Callbacks from a saved-card list: the CVV or no-CVV choice for a card, and its removal.
 */
package listeners;

import datamodels.CardDataModel;

public interface CvvListener {

    void selectedCardDetails(CardDataModel card, String cvv, int position, boolean hasCvv);

    void deleteCard(CardDataModel card, int position);
}
