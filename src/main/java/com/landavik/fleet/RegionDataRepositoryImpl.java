/*
 * Fetches region data for a coordinate through the client API and converts the network response
 * into fleet domain objects. The conversion works from the top down: each fleet maps its options
 * first, then its products, whose sub-products pick their options from that list by id, and then
 * its rule-based options. Sub-products and options with unrecognised ids are dropped during
 * mapping. Every setting built here carries the price rounding rules read from the client
 * configuration at the moment of mapping.
 */
package com.landavik.fleet;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.location.Coordinate;
import com.landavik.network.ClientApi;
import com.landavik.network.booking.model.GetRegionDataResponseModel;
import com.landavik.network.models.PriceRoundingRules;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class RegionDataRepositoryImpl implements RegionDataRepository {

    @Nonnull
    private ClientApi clientApi;

    @Nonnull
    private ClientConfigUseCase clientConfigUseCase;

    public RegionDataRepositoryImpl(@Nonnull ClientApi clientApi, @Nonnull ClientConfigUseCase clientConfigUseCase) {
        this.clientApi = clientApi;
        this.clientConfigUseCase = clientConfigUseCase;
    }

    @Override
    public Single<RegionData> getRegionData(Coordinate coordinate) {
        // The conversion runs inside the Single's map step, so an exception thrown while mapping
        // the response reaches the subscriber as an error signal rather than a value.
        return clientApi
            .getRegionData(coordinate)
            .map(this::mapIntoRegionData);
    }

    private RegionData mapIntoRegionData(GetRegionDataResponseModel getRegionDataResponseModel) {
        // A missing message stays null in RegionData instead of being mapped.
        Message message = getRegionDataResponseModel.getMessage() != null ? mapIntoMessage(getRegionDataResponseModel.getMessage()) : null;
        return new RegionData(mapIntoFleet(getRegionDataResponseModel.getFleets()), message);
    }

    private List<Fleet> mapIntoFleet(List<com.landavik.api.entity.Fleet> fleetResponses) {
        List<Fleet> fleets = new ArrayList<>(fleetResponses.size());
        for (com.landavik.api.entity.Fleet response : fleetResponses) {
            // Options are mapped once per fleet, before its products, because each sub-product
            // resolves its option ids against this list.
            final List<Option> options = mapIntoOptions(response.options);
            fleets.add(new Fleet(
                response.id,
                mapIntoProducts(response.products, options),
                mapIntoRuleBasedOption(response.ruleBasedOptions)
            ));
        }
        return fleets;
    }

    private List<Product> mapIntoProducts(List<com.landavik.api.entity.Product> productResponses, List<Option> options) {
        List<Product> products = new ArrayList<>(productResponses.size());
        for (com.landavik.api.entity.Product productResponse : productResponses) {
            products.add(new Product(
                productResponse.id,
                mapIntoSubProduct(productResponse.subProducts, options),
                productResponse.sortOrder));
        }
        return products;
    }

    private List<SubProduct> mapIntoSubProduct(List<com.landavik.api.entity.SubProduct> subProductResponses, List<Option> options) {
        List<SubProduct> subProducts = new ArrayList<>(subProductResponses.size());
        for (com.landavik.api.entity.SubProduct subProductResponse : subProductResponses) {
            // Sub-products whose id is not a SubProductType constant name are skipped, so the
            // result can be shorter than the response list.
            if (SubProductType.validValue(subProductResponse.id)) {
                subProducts.add(new SubProduct(subProductResponse.id, mapIntoSetting(subProductResponse.setting), findOptions(options, subProductResponse.optionIds), subProductResponse.sortOrder));
            }
        }
        return subProducts;
    }

    /**
     * Returns the options whose id appears in optionIds, in the order of optionList rather than
     * optionIds. Ids with no matching option are ignored, and an id listed twice adds the same
     * option twice; for example ids ["b", "a", "b"] against options [a, b] give [a, b, b].
     */
    private List<Option> findOptions(List<Option> optionList, List<String> optionIds) {
        List<Option> newOptions = new ArrayList<>();
        for (Option option : optionList) {
            for (String optionId : optionIds) {
                if (option.getId().equals(optionId)) newOptions.add(option);
            }
        }
        return newOptions;
    }

    private List<Option> mapIntoOptions(List<com.landavik.api.entity.Option> optionsResponse) {
        List<Option> options = new ArrayList<>(optionsResponse.size());
        for (com.landavik.api.entity.Option optionResponse : optionsResponse) {
            // Options failing OptionType.validValue are left out here, which also keeps them out
            // of every sub-product's option lookup.
            if (OptionType.validValue(optionResponse.id)) {
                options.add(new Option(
                    optionResponse.id,
                    mapIntoSetting(optionResponse.setting),
                    optionResponse.sortOrder
                ));
            }
        }
        return options;
    }

    private Setting mapIntoSetting(com.landavik.api.entity.Setting setting) {
        // The rounding rules are read from the client configuration on every call, so each Setting
        // keeps the rules that were current when the response was mapped.
        PriceRoundingRules priceRoundingRules = clientConfigUseCase.requireClientConfig().getPriceRoundingRules();
        return new Setting(
            mapIntoFee(setting.fee),
            setting.extraPriceFactor,
            setting.extraPickupTimeInMinutes,
            setting.fixedPriceEnabled,
            priceRoundingRules);
    }

    private Fee mapIntoFee(com.landavik.api.entity.Fee fee) {
        return new Fee(fee.amount, fee.currencyCode);
    }

    private RuleBasedOptions mapIntoRuleBasedOption(com.landavik.api.entity.RuleBasedOptions ruleBasedOptionsResponse) {

       // A fleet always gets a RuleBasedOptions object; only its prebook setting is null when the
       // response carries none.
       if (ruleBasedOptionsResponse.prebookSetting == null) {
           return new RuleBasedOptions(null);
       } else {
           PrebookSetting prebookSetting = new PrebookSetting(mapIntoFee(ruleBasedOptionsResponse.prebookSetting.fee), ruleBasedOptionsResponse.prebookSetting.thresholdInMinutes);
           return new RuleBasedOptions(prebookSetting);
       }
    }

    private Message mapIntoMessage(com.landavik.api.entity.region.Message message) {
        return new Message(message.title, message.body, message.endTime);
    }
}
