/*
 * Builds one UI section adapter or delegate, chosen by an integer index fixed when the provider is
 * created. Each invoke call constructs a new object, so repeated calls never share an instance.
 * Indices 0 to 27 give adapters. Index 28 and any other value return Unit.INSTANCE instead.
 * Callers get an Object back and must cast it to the type that matches the index.
 */
package app.inject.factories;

import kotlin.Unit;

import app.analytics4.Analytics;
import app.cart.FavoriteSearchAdapter;
import app.checkout.ui.CheckWarningsAdapter;
import app.checkout.ui.FiltersAdapter;
import app.itemdetails.ChatButtonSectionAdapter;
import app.itemdetails.DescriptionAdapterDelegate;
import app.itemdetails.ItemDetailsAdapter;
import app.itemdetails.ItemSectionAdapter;
import app.itemdetails.ManufactureSectionAdapter;
import app.itemdetails.PropertySectionAdapter;
import app.itemdetails.PropertyAdapter;
import app.itemdetails.RatingSection;
import app.itemdetails.ReviewSectionItem;
import app.itemdetails.RichPropertySectionAdapter;
import app.itemdetails.ShowMoreReviewsSectionAdapter;
import app.itemdetails.ItemDetailsTabsAdapter;
import app.itemdetails.lambdas.ImageDelegate;
import app.itemdetails.lambdas.TitleTextDelegate;
import app.items.SectionAdapter;
import app.items.SpaceSection;
import app.itemquestion.ui.StoresForOrderAdapter;
import app.reviews.ReviewsAdapter;
import app.specials.SpecialsAdapter;
import app.util3.Function0;
import cyrilia.sections.CityChooseSectionAdapter;
import cyrilia.sections.QuestionClickableAdapter;
import cyrilia.sections.QuestionSectionAdapter;
import cyrilia.sections.SearchQuestionSectionAdapter;

public final class FeatureProvider implements Function0 {
  /**
   * Read only by invoke. It selects the branch on every call and cannot change after construction.
   */
  public final int caseIndex;

  public FeatureProvider(int caseIndex) {
    this.caseIndex = caseIndex;
  }

  @Override
  public Object invoke() {
    switch (caseIndex) {
      case 0: {
        return new SpecialBlocksAdapter();
      }
      case 1: {
        return new CityChooseSectionAdapter();
      }
      case 2: {
        return new QuestionClickableAdapter();
      }
      case 3: {
        return new SearchQuestionSectionAdapter();
      }
      case 4: {
        return new QuestionSectionAdapter();
      }
      case 5: {
        // The same class is built with a fixed false argument; no other branch here passes it a
        // different value.
        return new SpecialsAdapter(false);
      }
      case 6: {
        return new PropertySectionAdapter();
      }
      case 7: {
        return new PropertyAdapter();
      }
      case 8: {
        return new ItemSectionAdapter();
      }
      case 9: {
        return new ReviewsAdapter();
      }
      case 10: {
        return new ChatButtonSectionAdapter();
      }
      case 11: {
        return new ReviewSectionItem();
      }
      case 12: {
        return new FiltersAdapter();
      }
      case 13: {
        // This is the only branch that passes a dependency in, handing over the shared Analytics
        // singleton.
        return new FavoriteSearchAdapter(Analytics.INSTANCE);
      }
      case 14: {
        return new ItemDetailsAdapter();
      }
      case 15: {
        // For indices 15 and 16 the adapter is held as a SectionAdapter so setShown can be called
        // before returning, so the caller receives it already in that state.
        SectionAdapter adapter = new ItemDetailsTabsAdapter();
        adapter.setShown(false, false);
        return adapter;
      }
      case 16: {
        SectionAdapter adapter = new ManufactureSectionAdapter();
        adapter.setShown(false, false);
        return adapter;
      }
      case 17: {
        return new RichPropertySectionAdapter();
      }
      case 18: {
        // Indices 18 and 20 build the same class and differ only in this boolean, false here and
        // true at 20.
        return new DescriptionAdapterDelegate(false);
      }
      case 19: {
        return new SpaceSection();
      }
      case 20: {
        return new DescriptionAdapterDelegate(true);
      }
      case 21: {
        return new ShowMoreReviewsSectionAdapter();
      }
      case 22: {
        return new RatingSection();
      }
      case 23: {
        return new ImageDelegate();
      }
      case 24: {
        return new TitleTextDelegate();
      }
      case 25: {
        // Index 25 builds the same argument-less FiltersAdapter as index 12.
        return new FiltersAdapter();
      }
      case 26: {
        return new CheckWarningsAdapter(false, false);
      }
      case 27: {
        return new StoresForOrderAdapter();
      }
      // Negative or out-of-range indices also land here, so a caller that casts the result to an
      // adapter type must only use 0 to 27.
      case 28:
      default: {
        return Unit.INSTANCE;
      }
    }
  }
}
